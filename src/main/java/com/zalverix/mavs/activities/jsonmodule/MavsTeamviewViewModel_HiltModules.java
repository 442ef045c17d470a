/*
 * Registers MavsTeamviewViewModel with Hilt's view model lookup through two Dagger modules that
 * must agree on one key. BindsModule puts the view model into a map under its fully qualified
 * class name, and KeyModule adds that same name to a set of keys.
 */
package com.zalverix.mavs.activities.jsonmodule;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MavsTeamviewViewModel_HiltModules {
  private MavsTeamviewViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Changing this key without also changing the string returned by KeyModule.provide() puts the
     * map entry and the key set out of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalverix.mavs.activities.jsonmodule.MavsTeamviewViewModel")
    public abstract ViewModel binds(MavsTeamviewViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      return "com.zalverix.mavs.activities.jsonmodule.MavsTeamviewViewModel";
    }
  }
}
