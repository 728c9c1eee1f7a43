/*
 * Dagger factory that supplies an AuthRepository, built by the module's providesAuthRepository
 * from a NetworkConnectionInterceptor. The interceptor is resolved lazily: the provider is asked
 * for it only when get() runs, not when the factory is created.
 */
package app.vnp.di;

import app.vnp.repository.AuthRepository;
import app.vnp.utils.NetworkConnectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;

  public AppModule_ProvidesAuthRepositoryFactory(
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
    this.networkConnectionInterceptorProvider = networkConnectionInterceptorProvider;
  }

  @Override
  public AuthRepository get() {
    // Each get() queries the provider again and makes a fresh module call; this class caches
    // neither the interceptor nor the repository.
    return providesAuthRepository(networkConnectionInterceptorProvider.get());
  }

  public static AppModule_ProvidesAuthRepositoryFactory create(
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
    return new AppModule_ProvidesAuthRepositoryFactory(networkConnectionInterceptorProvider);
  }

  public static AuthRepository providesAuthRepository(
      NetworkConnectionInterceptor networkConnectionInterceptor) {
    // A null return from the module becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAuthRepository(networkConnectionInterceptor));
  }
}
