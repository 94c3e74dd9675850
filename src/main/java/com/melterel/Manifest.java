/*
 * Holds string constants for four custom permission names, nested in a permission class so callers
 * write Manifest.permission.NAME.
 */
package com.melterel;

/**
 * Permission names, each prefixed with the application id com.melterel.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.melterel.permission.C2D_MESSAGE";

    public static final String PROCESS_PUSH_MSG = "com.melterel.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.melterel.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.melterel.permission.PUSH_WRITE_PROVIDER";
  }
}
