package com.example.flutter_ai_project;

/**
 * Automatic build config
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eldarel.chataiapp";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.0.12";
  public static final int VERSION_CODE = 20012;
}
