package com.zalsafen.mirror;

public final class AppBuildConfig {
  /**
   * Because DEBUG is false, AppHostInfo.isDebug returns false.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.example.trainer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  /**
   * Keep in step with VERSION_NAME.
   */
  public static final int VERSION_CODE = 1000002;
  public static final String VERSION_NAME = "1.0.2";
  /**
   * The system property mirror.api, when set, points the app at another server (the stand-in).
   */
  public static final String API_BASE_URL = System.getProperty("mirror.api", "https://api.service.example/");
  public static final String H5_BASE_URL = "https://web.service.example/";
}
