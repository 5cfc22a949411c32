package com.drasavan.guide;

/** The build's constants that the code reads (the Android build would generate this class). */
public final class BuildConfig {
  public static final boolean APP_DEBUG = false;
}
