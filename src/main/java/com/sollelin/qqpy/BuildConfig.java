package com.sollelin.qqpy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.sollelin.qqpy";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 810;
  public static final String VERSION_NAME = "8.1.0";
  public static final String OAK = "YOUR_OAK";
  public static final String UTSVersion = "33353737423242";
}
