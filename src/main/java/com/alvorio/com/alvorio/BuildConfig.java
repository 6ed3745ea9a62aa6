package com.alvorio.com.alvorio;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.alvorio.com.alvorio";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "xiaomi";
    public static final int VERSION_CODE = 25;
    public static final String VERSION_NAME = "3.2.2";
    public static final boolean ENABLE_LOG = false;
}
