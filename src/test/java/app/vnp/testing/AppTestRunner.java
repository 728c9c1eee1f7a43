package app.vnp.testing;

import javax.inject.Named;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * RobolectricTestRunner that starts the manifest's content providers before Application.onCreate,
 * as Android does. Robolectric 4.18.1 has the switch (AndroidTestEnvironment.setInstallContentProviders)
 * but nothing turns it on, so by default com.google.firebase.provider.FirebaseInitProvider never runs
 * and FirebaseCrashlytics.getInstance() in Application.onCreate throws
 * "Default FirebaseApp is not initialized in this process".
 */
public class AppTestRunner extends RobolectricTestRunner {
  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass, defaultInjector()
        .bind(AndroidSandbox.TestEnvironmentSpec.class,
            new AndroidSandbox.TestEnvironmentSpec(ProviderInstallingEnvironment.class))
        .build());
  }

  /** The test environment with content-provider installation switched on. */
  public static class ProviderInstallingEnvironment extends AndroidTestEnvironment {
    public ProviderInstallingEnvironment(
        @Named("runtimeSdk") Sdk runtimeSdk,
        @Named("compileSdk") Sdk compileSdk,
        ShadowProvider[] shadowProviders,
        TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
      super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
      setInstallContentProviders(true);
    }
  }
}
