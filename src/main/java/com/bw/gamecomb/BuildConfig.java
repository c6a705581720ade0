package com.bw.gamecomb;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bw.gamecomb";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "bw";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "2.1.2";
    // The service address; the system property "sportslive.base_url" points it elsewhere (e.g. a server on loopback).
    public static final String BASE_URL = System.getProperty("sportslive.base_url", "http://203.0.113.10:9815");
}
