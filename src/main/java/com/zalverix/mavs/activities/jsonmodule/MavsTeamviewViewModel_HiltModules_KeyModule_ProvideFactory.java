/*
 * Supplies KeyModule's key string as a Dagger Factory with a single shared instance. create()
 * returns that instance, and get() returns provide(), which checks KeyModule.provide() for null
 * before returning it.
 */
package com.zalverix.mavs.activities.jsonmodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MavsTeamviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MavsTeamviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null,
    // so a bad key fails here at lookup.
    return Preconditions.checkNotNullFromProvides(MavsTeamviewViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is built when this nested class is first used, on the first create() call, and class
  // initialization guarantees a single instance across threads.
  private static final class InstanceHolder {
    private static final MavsTeamviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MavsTeamviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
