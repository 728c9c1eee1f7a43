/*
 * Dagger factory that builds a SharedPreferenceManager from a Context by calling the module's
 * provideSharedPreferenceManager. get() takes a Context from the provider each time and delegates
 * to the static method, which callers can also use directly when they already hold a Context.
 */
package app.vnp.di;

import android.content.Context;

import app.vnp.utils.SharedPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferenceManagerFactory implements Factory<SharedPreferenceManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferenceManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceManager get() {
    return provideSharedPreferenceManager(contextProvider.get());
  }

  public static AppModule_ProvideSharedPreferenceManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPreferenceManagerFactory(contextProvider);
  }

  public static SharedPreferenceManager provideSharedPreferenceManager(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // manager never reaches an injection site; nothing is cached, so each call builds again.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferenceManager(context));
  }
}
