/*
 * Dagger factory for KtorMainRepository, with one shared factory instance held in a nested class.
 */
package com.zalverix.mavs.networkutilktor.ktor;

import dagger.internal.Factory;

public final class KtorMainRepository_Factory implements Factory<KtorMainRepository> {
  @Override
  public KtorMainRepository get() {
    return newInstance();
  }

  public static KtorMainRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KtorMainRepository newInstance() {
    // Creates a new repository on every call; any reuse must come from the caller or the
    // component.
    return new KtorMainRepository();
  }

  private static final class InstanceHolder {
    private static final KtorMainRepository_Factory INSTANCE = new KtorMainRepository_Factory();
  }
}
