package com.jalvaza.pjd_teamview;

/**
 * The team view library's build flags, which an Android library build generates; the Maven build
 * has no such step. Debug build: PJDLog logs.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
}
