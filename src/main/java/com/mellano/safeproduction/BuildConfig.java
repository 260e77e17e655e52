package com.mellano.safeproduction;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mellano.insurance";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prd_";
  public static final int VERSION_CODE = 10507000;
  public static final String VERSION_NAME = "v1.5.7.20260324.apk";
  public static final String ENV_TYPE = "prod";
  public static final String HOST_URL = "https://app-server.example/apiUrl/";
  public static final String HOST_URL_SYSTEM = "https://app-server.example/systemUrl/";
  public static final String FLAVOR_branch = "prd";
  public static final String FLAVOR_region = "_";
}
