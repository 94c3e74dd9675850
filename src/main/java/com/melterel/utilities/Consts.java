package com.melterel.utilities;

/**
 * App-wide settings. API_URL is the backend base URL (it must end in "/"); it can be set with the
 * system property melterel.api.url. Images are served from the same host.
 */
public class Consts {

    public static String API_URL = System.getProperty("melterel.api.url", "http://127.0.0.1:8321/");

    /**
     * Filled in Melterel.onCreate from LSA.getDeviceType and sent as flag_store.
     */
    public static String DEVICE_TYPE;

    public static String getBASE_URL() {
        return API_URL;
    }
}
