/*
 * Creates OTP verification view models on request. Each get() takes an auth repository and a
 * session manager from the stored providers and passes them through newInstance to the view model
 * constructor.
 */
package app.vnp.screen.signup;

import app.vnp.managers.SessionManager;
import app.vnp.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyOtpFragmentViewModel_Factory implements Factory<VerifyOtpFragmentViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public VerifyOtpFragmentViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public VerifyOtpFragmentViewModel get() {
    // The providers are asked again on every call and nothing is kept, so each get() yields a
    // separate view model.
    return newInstance(authRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static VerifyOtpFragmentViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new VerifyOtpFragmentViewModel_Factory(authRepositoryProvider, sessionManagerProvider);
  }

  /**
   * A direct path to the constructor for callers that already hold both dependencies and need no
   * providers.
   */
  public static VerifyOtpFragmentViewModel newInstance(AuthRepository authRepository,
      SessionManager sessionManager) {
    return new VerifyOtpFragmentViewModel(authRepository, sessionManager);
  }
}
