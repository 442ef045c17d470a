/*
 * Builds JwtTokenRepository instances for the dependency graph. get() asks the held provider for a
 * KtorMainRepository on every call and passes it to newInstance, so each call yields a new
 * repository. create only wraps a provider in a new factory.
 */
package com.zalverix.mavs.repositories;

import com.zalverix.mavs.networkutilktor.ktor.KtorMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwtTokenRepository_Factory implements Factory<JwtTokenRepository> {
  private final Provider<KtorMainRepository> mainRepositoryProvider;

  public JwtTokenRepository_Factory(Provider<KtorMainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public JwtTokenRepository get() {
    // The provider is asked again on each call, so the repository gets whatever instance the
    // provider hands out at that moment.
    return newInstance(mainRepositoryProvider.get());
  }

  public static JwtTokenRepository_Factory create(
      Provider<KtorMainRepository> mainRepositoryProvider) {
    return new JwtTokenRepository_Factory(mainRepositoryProvider);
  }

  public static JwtTokenRepository newInstance(KtorMainRepository mainRepository) {
    return new JwtTokenRepository(mainRepository);
  }
}
