/*
 * Dagger factory that builds a SessionManager from a Context through the module's
 * providesSessionManager. get() fetches the Context from the provider each time and delegates to
 * the static method, which throws NullPointerException if the module returns null.
 */
package app.vnp.di;

import android.content.Context;

import app.vnp.managers.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesSessionManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    return providesSessionManager(contextProvider.get());
  }

  public static AppModule_ProvidesSessionManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesSessionManagerFactory(contextProvider);
  }

  public static SessionManager providesSessionManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesSessionManager(context));
  }
}
