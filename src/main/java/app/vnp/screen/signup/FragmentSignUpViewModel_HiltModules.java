/*
 * Registers the sign-up view model for Hilt's view model lookup in two matching parts. KeyModule
 * adds its class name to a set of keys, and BindsModule maps that same name to the view model
 * instance.
 */
package app.vnp.screen.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FragmentSignUpViewModel_HiltModules {
  private FragmentSignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "app.vnp.screen.signup.FragmentSignUpViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key literal is the same string KeyModule returns, and the two must stay identical for
     * the key and the binding to pair up.
     */
    @Binds
    @IntoMap
    @StringKey("app.vnp.screen.signup.FragmentSignUpViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(FragmentSignUpViewModel vm);
  }
}
