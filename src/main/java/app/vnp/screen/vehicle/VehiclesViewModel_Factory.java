/*
 * Creates vehicle list view models on request. The factory holds four providers: main repository,
 * device Realm manager, session manager and a Context. On each get() it pulls one value from every
 * provider and passes them, in that order, to newInstance, which calls the view model constructor.
 * create and the public constructor build the same factory.
 */
package app.vnp.screen.vehicle;

import android.content.Context;

import app.vnp.managers.DeviceRealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehiclesViewModel_Factory implements Factory<VehiclesViewModel> {
  private final Provider<MainRepository> repositoryProvider;

  private final Provider<DeviceRealmManager> deviceRealmManagerProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<Context> contextProvider;

  public VehiclesViewModel_Factory(Provider<MainRepository> repositoryProvider,
      Provider<DeviceRealmManager> deviceRealmManagerProvider,
      Provider<SessionManager> mSessionManagerProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceRealmManagerProvider = deviceRealmManagerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VehiclesViewModel get() {
    // The argument order must match the constructor's parameter order. A swap between same-typed
    // arguments would not be caught, though here all four types differ. Every call builds a new
    // view model and reads the providers afresh.
    return newInstance(repositoryProvider.get(), deviceRealmManagerProvider.get(), mSessionManagerProvider.get(), contextProvider.get());
  }

  public static VehiclesViewModel_Factory create(Provider<MainRepository> repositoryProvider,
      Provider<DeviceRealmManager> deviceRealmManagerProvider,
      Provider<SessionManager> mSessionManagerProvider, Provider<Context> contextProvider) {
    return new VehiclesViewModel_Factory(repositoryProvider, deviceRealmManagerProvider, mSessionManagerProvider, contextProvider);
  }

  /**
   * Lets callers that already hold all four dependencies build the view model without providers.
   */
  public static VehiclesViewModel newInstance(MainRepository repository,
      DeviceRealmManager deviceRealmManager, SessionManager mSessionManager, Context context) {
    return new VehiclesViewModel(repository, deviceRealmManager, mSessionManager, context);
  }
}
