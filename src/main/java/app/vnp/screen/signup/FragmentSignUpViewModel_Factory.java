/*
 * Creates sign-up view models on request. Each get() asks the two stored providers for an auth
 * repository and a session manager, then hands both to newInstance, which calls the view model
 * constructor.
 */
package app.vnp.screen.signup;

import app.vnp.managers.SessionManager;
import app.vnp.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentSignUpViewModel_Factory implements Factory<FragmentSignUpViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public FragmentSignUpViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public FragmentSignUpViewModel get() {
    // The providers are read on each call, not at construction, and nothing is cached, so every
    // get() returns a new view model.
    return newInstance(authRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static FragmentSignUpViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new FragmentSignUpViewModel_Factory(authRepositoryProvider, sessionManagerProvider);
  }

  /**
   * Builds the view model straight from the given dependencies, without providers, for callers
   * that already hold them.
   */
  public static FragmentSignUpViewModel newInstance(AuthRepository authRepository,
      SessionManager sessionManager) {
    return new FragmentSignUpViewModel(authRepository, sessionManager);
  }
}
