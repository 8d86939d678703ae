package com.elsator.android;

/**
 * The build constants an Android build generates; this Maven build writes them here. The version
 * matches the one the app sends to its API ("version_code" 240011216).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elsator.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 240011216;
  public static final String VERSION_NAME = "1.12.16";
}
