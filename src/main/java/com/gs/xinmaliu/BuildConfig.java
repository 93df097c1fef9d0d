package com.gs.xinmaliu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.gs.xinmaliu";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "_01010006";
    public static final int VERSION_CODE = 24;
    public static final String VERSION_NAME = "3.1.0";
}
