package app.vnp.testing;

import android.app.Activity;
import android.app.Instrumentation;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import java.util.ArrayList;
import javax.inject.Named;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * RobolectricTestRunner that starts the manifest's content providers before Application.onCreate,
 * as Android does. Robolectric 4.18.1 has the switch (AndroidTestEnvironment.setInstallContentProviders)
 * but nothing turns it on, so by default com.google.firebase.provider.FirebaseInitProvider never runs
 * and FirebaseCrashlytics.getInstance() in Application.onCreate throws
 * "Default FirebaseApp is not initialized in this process".
 * Each test also ends as a user leaving the app does: the screens still open are paused, stopped and destroyed.
 * Robolectric leaves them resumed, so an answer of the stand-in that arrives after the test (a poll still in
 * flight) would reach their observers during the next test and run them against its emptied store.
 */
public class AppTestRunner extends RobolectricTestRunner {
  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass, defaultInjector()
        .bind(AndroidSandbox.TestEnvironmentSpec.class,
            new AndroidSandbox.TestEnvironmentSpec(ProviderInstallingEnvironment.class))
        .build());
  }

  /** The test environment with content-provider installation switched on, closing the open screens after each test. */
  public static class ProviderInstallingEnvironment extends AndroidTestEnvironment {
    public ProviderInstallingEnvironment(
        @Named("runtimeSdk") Sdk runtimeSdk,
        @Named("compileSdk") Sdk compileSdk,
        ShadowProvider[] shadowProviders,
        TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
      super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
      setInstallContentProviders(true);
    }

    @Override
    public void tearDownApplication() {
      ShadowInstrumentation.runOnMainSyncNoIdle(ProviderInstallingEnvironment::closeScreens);
      super.tearDownApplication();
    }

    private static void closeScreens() {
      Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
      ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
      for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED}) {
        for (Activity activity : new ArrayList<>(monitor.getActivitiesInStage(stage))) {
          if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity);
          if (stage != Stage.STOPPED && stage != Stage.CREATED) instrumentation.callActivityOnStop(activity);
          instrumentation.callActivityOnDestroy(activity);
        }
      }
    }
  }
}
