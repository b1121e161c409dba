package com.elsavia.meetingsdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.elsavia.meetingsdk";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG_LOG_FLAG = false;
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
