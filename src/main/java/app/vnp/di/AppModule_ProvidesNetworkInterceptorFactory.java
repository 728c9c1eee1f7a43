/*
 * Dagger factory producing a NetworkConnectionInterceptor from a Context through the module's
 * providesNetworkInterceptor. get() resolves the Context provider on each call, and the static
 * method applies Dagger's non-null check to the module's result.
 */
package app.vnp.di;

import android.content.Context;

import app.vnp.utils.NetworkConnectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNetworkInterceptorFactory implements Factory<NetworkConnectionInterceptor> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesNetworkInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionInterceptor get() {
    // No caching here: two get() calls mean two provider lookups and two module calls.
    return providesNetworkInterceptor(contextProvider.get());
  }

  public static AppModule_ProvidesNetworkInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesNetworkInterceptorFactory(contextProvider);
  }

  public static NetworkConnectionInterceptor providesNetworkInterceptor(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNetworkInterceptor(context));
  }
}
