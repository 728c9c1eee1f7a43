/*
 * Connects MainActivityNew to Hilt's activity component. Each constructor registers a
 * context-available listener that injects the activity through MainActivityNew_GeneratedInjector,
 * so injected fields are set once the activity's onCreate has dispatched that event. The component
 * manager is built lazily under a lock and serves both generatedComponent and inject.
 */
package app.vnp.map;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link MainActivityNew}, written by hand (the build runs Dagger alone, not Hilt's processor):
 * injects the activity through the activity component once its context is available, and gives it
 * Hilt's view-model factory.
 */
public abstract class Hilt_MainActivityNew extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so that the unlocked first check in componentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so the activity is injected only once, even if the listener fires again.
   */
  private boolean injected = false;

  Hilt_MainActivityNew() {
    super();
    // Both constructors register the listener, so injection happens whichever one a subclass uses.
    _initHiltInternal();
  }

  Hilt_MainActivityNew(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Runs at the start of onCreate, before code that follows super.onCreate reads injected
        // fields.
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Double-checked locking: only the first caller builds the manager, and later calls skip
        // the lock.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeat call returns at once.
      injected = true;
      ((MainActivityNew_GeneratedInjector) this.generatedComponent()).injectMainActivityNew(UnsafeCasts.<MainActivityNew>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds view models through Hilt and hands others to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
