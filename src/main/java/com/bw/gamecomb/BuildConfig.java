package com.bw.gamecomb;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bw.gamecomb";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "bw";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "2.1.2";
    public static final String BASE_URL = "http://203.0.113.10:9815";
}
