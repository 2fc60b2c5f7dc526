package com.pelvovel.trumpontop;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvovel.trumpontop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "armv7";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.5.1";
}
