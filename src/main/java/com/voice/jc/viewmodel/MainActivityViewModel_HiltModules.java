/*
 * Registers MainActivityViewModel with Hilt's view-model factory through two Dagger modules. One
 * adds the class name to the key set, and the other binds the view model into a string-keyed map.
 * Both strings must equal the class's fully qualified name, because the factory looks the model up
 * by that name.
 */
package com.voice.jc.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers {@link MainActivityViewModel} with Hilt's view-model factory: the component
 * (ApplicationClass_HiltComponents) installs KeyModule in ActivityRetainedC and BindsModule in
 * ViewModelC.
 */
public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.voice.jc.viewmodel.MainActivityViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.voice.jc.viewmodel.MainActivityViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MainActivityViewModel vm);
  }
}
