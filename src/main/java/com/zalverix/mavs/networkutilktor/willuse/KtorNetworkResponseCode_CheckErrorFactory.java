/*
 * Dagger factory that turns a Throwable from its provider into an int code by passing it to
 * KtorNetworkResponseCode.INSTANCE.checkError.
 */
package com.zalverix.mavs.networkutilktor.willuse;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KtorNetworkResponseCode_CheckErrorFactory implements Factory<Integer> {
  private final Provider<Throwable> eProvider;

  public KtorNetworkResponseCode_CheckErrorFactory(Provider<Throwable> eProvider) {
    this.eProvider = eProvider;
  }

  @Override
  public Integer get() {
    // Asks the provider for a fresh Throwable on each get and boxes the int result as an Integer.
    return checkError(eProvider.get());
  }

  public static KtorNetworkResponseCode_CheckErrorFactory create(Provider<Throwable> eProvider) {
    return new KtorNetworkResponseCode_CheckErrorFactory(eProvider);
  }

  public static int checkError(Throwable e) {
    return KtorNetworkResponseCode.INSTANCE.checkError(e);
  }
}
