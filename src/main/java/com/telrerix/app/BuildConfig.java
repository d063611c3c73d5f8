package com.telrerix.app;

/**
 * Build constants of the View app (a debug build), as the Android build would generate them.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "app.signal.id";
  public static final String BUILD_TYPE = "debug";
}
