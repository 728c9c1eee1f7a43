package app.vnp.testing;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TimeZone;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Starts each test with no SessionManager yet, as a new process does. SessionManager keeps its preferences in static
 * fields and the instance from getInstance() for good, while Robolectric gives every test a new Application with
 * empty preferences: without this, a test writes through the previous test's preferences until the first
 * new SessionManager(context) (Hilt makes one for each injected screen) points them at the new ones, and the
 * logged-in session is gone halfway. Likewise the in-memory Realm store and EventBus's default instance start empty, as
 * in a newly installed app. The device's time zone is the fleet's, which the stand-in backend chose at its start and
 * wrote beside its hosts file, so that the app's days are the stand-in's. Robolectric calls this in the sandbox before
 * it creates the Application.
 * Registered in META-INF/services.
 */
public class FreshSessionPlugin implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    try {
      Field instance = Class.forName("app.vnp.managers.SessionManager", true, getClass().getClassLoader())
          .getDeclaredField("sSharedPrefManager");
      instance.setAccessible(true);
      instance.set(null, null);
      ClassLoader loader = getClass().getClassLoader();
      Field stores = Class.forName("io.realm.RealmStore", true, loader).getDeclaredField("STORES");
      stores.setAccessible(true);
      java.lang.reflect.Method deleteAll = Class.forName("io.realm.RealmStore", true, loader).getDeclaredMethod("deleteAll");
      deleteAll.setAccessible(true);
      for (Object store : ((java.util.Map<?, ?>) stores.get(null)).values()) {
        deleteAll.invoke(store);
      }
      Field bus = Class.forName("org.greenrobot.eventbus.EventBus", true, loader).getDeclaredField("defaultInstance");
      bus.setAccessible(true);
      bus.set(null, null);
      Path zone = Paths.get(System.getProperty("jdk.net.hosts.file", "hosts")).resolveSibling("zone");
      if (Files.exists(zone)) {
        TimeZone.setDefault(TimeZone.getTimeZone(Files.readString(zone).trim()));
      }
    } catch (ReflectiveOperationException | IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
