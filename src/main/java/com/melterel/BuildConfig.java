package com.melterel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.melterel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "melterel";
  public static final int VERSION_CODE = 416;
  public static final String VERSION_NAME = "6.4";
  public static final Boolean REST = false;
  public static final Boolean SYRIA = false;
}
