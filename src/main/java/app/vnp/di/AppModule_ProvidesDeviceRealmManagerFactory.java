/*
 * Dagger factory for DeviceRealmManager, which the module builds with no dependencies, so the
 * factory holds no state and one shared factory instance serves every caller.
 */
package app.vnp.di;

import app.vnp.managers.DeviceRealmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesDeviceRealmManagerFactory implements Factory<DeviceRealmManager> {
  @Override
  public DeviceRealmManager get() {
    return providesDeviceRealmManager();
  }

  public static AppModule_ProvidesDeviceRealmManagerFactory create() {
    // Returns the holder's single instance rather than allocating; the holder class is initialised
    // on first access, so that instance is created once and lazily.
    return InstanceHolder.INSTANCE;
  }

  public static DeviceRealmManager providesDeviceRealmManager() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesDeviceRealmManager());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesDeviceRealmManagerFactory INSTANCE = new AppModule_ProvidesDeviceRealmManagerFactory();
  }
}
