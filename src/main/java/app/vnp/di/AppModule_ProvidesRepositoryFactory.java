/*
 * Dagger factory for MainRepository, which the module builds from a NetworkConnectionInterceptor,
 * a SessionManager and a DeviceRealmManager. The factory stores one provider for each and resolves
 * all three only when get() is called. It then hands them to the static providesRepository, which
 * calls the module and rejects a null result.
 */
package app.vnp.di;

import app.vnp.managers.DeviceRealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.repository.MainRepository;
import app.vnp.utils.NetworkConnectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRepositoryFactory implements Factory<MainRepository> {
  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DeviceRealmManager> deviceRealmManagerProvider;

  /**
   * The constructor and create take the providers in the same order as the module method's
   * parameters.
   */
  public AppModule_ProvidesRepositoryFactory(
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DeviceRealmManager> deviceRealmManagerProvider) {
    this.networkConnectionInterceptorProvider = networkConnectionInterceptorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.deviceRealmManagerProvider = deviceRealmManagerProvider;
  }

  @Override
  public MainRepository get() {
    // Java evaluates arguments left to right, so the providers are queried as interceptor, then
    // session manager, then realm manager; if one throws, the later ones are not called and no
    // repository is built.
    return providesRepository(networkConnectionInterceptorProvider.get(), sessionManagerProvider.get(), deviceRealmManagerProvider.get());
  }

  public static AppModule_ProvidesRepositoryFactory create(
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DeviceRealmManager> deviceRealmManagerProvider) {
    return new AppModule_ProvidesRepositoryFactory(networkConnectionInterceptorProvider, sessionManagerProvider, deviceRealmManagerProvider);
  }

  public static MainRepository providesRepository(
      NetworkConnectionInterceptor networkConnectionInterceptor,
      SessionManager sessionManager, DeviceRealmManager deviceRealmManager) {
    // Throws NullPointerException if the module returns null, so consumers never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesRepository(networkConnectionInterceptor, sessionManager, deviceRealmManager));
  }
}
