package com.jalnelio.primefrs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "in.apcfss.apfrs";
  public static final String BUILD_TYPE = "release";
  public static final String USERNAME = "admin";
  public static final String PASSWORD = "YOUR_PASSWORD";
  public static final String SERVER_URL = "https://service.example/svc_p_v3/api/";
  public static final String SERVER_AUTH_URL = "https://service.example/svc_p_v3/";
  public static final int VERSION_CODE = 10005;
  public static final String VERSION_NAME = "1.0.4";
}
