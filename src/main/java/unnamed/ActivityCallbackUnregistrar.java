/*
 * Captures an application and one ActivityTracker callbacks object at construction, so that
 * removing exactly that registration can be deferred and handed to any code that accepts a
 * Runnable.
 */
package unnamed;

import android.app.Application;

/**
 * Unregisters activity lifecycle callbacks from an application when run.
 */
public class ActivityCallbackUnregistrar implements Runnable {

  public final Application application;
  public final ActivityTracker.ActivityCallbacks callbacks;

  public ActivityCallbackUnregistrar(Application application, ActivityTracker.ActivityCallbacks callbacks) {
    this.application = application;
    this.callbacks = callbacks;
  }

  @Override
  public void run() {
    application.unregisterActivityLifecycleCallbacks(this.callbacks);
  }
}
