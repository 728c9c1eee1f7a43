package app.vnp.screen.parking_mode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers {@link ParkingModeFragmentViewModel} with Hilt's view-model factory: the component
 * (ApplicationClass_HiltComponents) installs KeyModule in ActivityRetainedC and BindsModule in
 * ViewModelC. Written by hand, in the form of the other view models' HiltModules.
 */
public final class ParkingModeFragmentViewModel_HiltModules {
  private ParkingModeFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "app.vnp.screen.parking_mode.ParkingModeFragmentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.vnp.screen.parking_mode.ParkingModeFragmentViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ParkingModeFragmentViewModel vm);
  }
}
