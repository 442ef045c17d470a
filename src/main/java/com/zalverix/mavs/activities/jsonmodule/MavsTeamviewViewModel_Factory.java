/*
 * Builds MavsTeamviewViewModel for Dagger. The factory keeps a Provider of JwtTokenRepository and,
 * on each get(), asks that provider for a repository and hands it to the constructor through
 * newInstance.
 */
package com.zalverix.mavs.activities.jsonmodule;

import com.zalverix.mavs.repositories.JwtTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MavsTeamviewViewModel_Factory implements Factory<MavsTeamviewViewModel> {
  private final Provider<JwtTokenRepository> jwtTokenRepositoryProvider;

  public MavsTeamviewViewModel_Factory(Provider<JwtTokenRepository> jwtTokenRepositoryProvider) {
    this.jwtTokenRepositoryProvider = jwtTokenRepositoryProvider;
  }

  @Override
  public MavsTeamviewViewModel get() {
    // The provider is queried on every call, so each get() yields a new view model instance; which
    // repository it receives depends on how that binding is scoped.
    return newInstance(jwtTokenRepositoryProvider.get());
  }

  public static MavsTeamviewViewModel_Factory create(
      Provider<JwtTokenRepository> jwtTokenRepositoryProvider) {
    return new MavsTeamviewViewModel_Factory(jwtTokenRepositoryProvider);
  }

  public static MavsTeamviewViewModel newInstance(JwtTokenRepository jwtTokenRepository) {
    return new MavsTeamviewViewModel(jwtTokenRepository);
  }
}
