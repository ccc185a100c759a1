package com.tormeren.data;

public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.tormeren.data";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tormeren.data";
  public static final String FLAVOR = "gplay";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String ENV = "en";
  public static final String APP_TYPE = "AndroidAbroad";
  public static final String APP_ID_FOR_STATISTICS = "16";
  public static final String APP_CLASS_TYPE = "4";
  public static final String ServerBase = "https://api.gamepad.example/";
  public static final String ServerBasePassport = "https://passport.gamepad.example/";
  public static final String ServerBaseData = "https://data.gamepad.example/";
  public static final String ServerBaseCommunity = "https://bbsnew.gamepad.example/";
  public static final String BUILD_TYPE = "release";
}
