package com.selmenia.onlinesadik;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selmenia.onlinesadik";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "4.4";
  public static final String BASE_URL = "https://app.example/";
  public static final String BASE_WS = "wss://app.example/ws/";
}
