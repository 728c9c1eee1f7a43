package app.vnp.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Makes Retrofit deliver its callbacks on the main looper under Robolectric, as on a device: Retrofit picks its
 * Android platform (a main-thread executor) only when java.vm.name is "Dalvik". Robolectric calls this in the
 * sandbox before it creates the Application; Retrofit's Platform is initialised once with that name, then the
 * property is restored. Registered in META-INF/services.
 */
public class RetrofitMainThreadPlugin implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    String vmName = System.getProperty("java.vm.name");
    try {
      System.setProperty("java.vm.name", "Dalvik");
      Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    } finally {
      System.setProperty("java.vm.name", vmName);
    }
  }
}
