/*
 * Supplies the sign-up view model's key string through one shared factory object. get() and the
 * static provide() both defer to KeyModule.provide(), and checkNotNullFromProvides throws if that
 * ever returns null.
 */
package app.vnp.screen.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentSignUpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FragmentSignUpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FragmentSignUpViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the shared instance only when create() first touches it, relying on
   * Java's lazy class initialisation.
   */
  private static final class InstanceHolder {
    private static final FragmentSignUpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FragmentSignUpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
