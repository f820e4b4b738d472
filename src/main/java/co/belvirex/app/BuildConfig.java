package co.belvirex.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.belvirex.app.id_INu2PrmT53";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "installed";
  // Field from build type: release
  public static final String APPSFLYER_ONELINK_URL = "belvirex.onelink.me";
  // Field from build type: release
  public static final String SAILTHRU_SCHEME = "link.belvirex.co";
  // Field from build type: release
  public static final String STORE_DOMAIN = "shop.belvirex.co";
}
