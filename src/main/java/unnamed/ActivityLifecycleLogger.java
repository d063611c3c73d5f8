/*
 * Captures the Bundle each activity writes when saving instance state, then formats and logs it
 * when that activity later stops or is destroyed. Capture happens only while saveStates is true,
 * and entries live in savedStates until flushState removes them. Because flushState removes the
 * entry before formatting, each captured Bundle is logged at most once, even when both stop and
 * destroy follow one save. When built with logFragments set, the constructor creates one
 * FragmentStateLogger, and onActivityCreated registers it on each created DialogHostActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

public final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    /**
     * Defaults to false. While it is false no Bundle is stored, so stop and destroy find nothing
     * to flush.
     */
    public boolean saveStates;
    public final FragmentStateLogger fragmentCallbacks;
    public final StateLogger logger;
    public final StateFormatter formatter;
    /**
     * Keyed by the activity instance. A Bundle stays referenced here until the same activity stops
     * or is destroyed.
     */
    public final HashMap<Activity, Bundle> savedStates = new HashMap<>();

    public ActivityLifecycleLogger(StateFormatter formatter, StateLogger logger, boolean logFragments) {
        Intrinsics.f(formatter, "formatter");
        Intrinsics.f(logger, "logger");
        this.formatter = formatter;
        this.logger = logger;
        this.fragmentCallbacks = logFragments ? new FragmentStateLogger(formatter, logger) : null;
    }

    /**
     * Nothing happens when no Bundle was captured. A RuntimeException from the formatter or logger
     * goes to logError instead of into the lifecycle callback, and the entry is already gone, so
     * it is not retried.
     */
    public final void flushState(Activity activity) {
        Bundle bundle = this.savedStates.remove(activity);
        if (bundle != null) {
            try {
                String formatted = this.formatter.format(activity, bundle);
                this.logger.log(formatted);
            } catch (RuntimeException e) {
                this.logger.logError(e);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.f(activity, "activity");
        // Other activity types, or a logger built without logFragments (fragmentCallbacks is
        // null), get no fragment registration.
        if (!(activity instanceof DialogHostActivity) || this.fragmentCallbacks == null) {
            return;
        }
        FragmentManager supportFragmentManager = ((DialogHostActivity) activity).getSupportFragmentManager();
        FragmentStateLogger callbacks = this.fragmentCallbacks;
        // Appends the shared fragment logger, with the flag true, to the fragment manager's
        // callback list, so every DialogHostActivity reports to the same FragmentStateLogger.
        supportFragmentManager.n.a.add(new LifecycleCallbacksRegistry.Entry(callbacks, true));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.f(activity, "activity");
        flushState(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.f(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.f(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        boolean shouldSave;
        Intrinsics.f(activity, "activity");
        Intrinsics.f(bundle, "outState");
        shouldSave = this.saveStates;
        if (shouldSave) {
            // put replaces any earlier Bundle for this activity, so only the most recent save
            // before a stop or destroy is logged.
            this.savedStates.put(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.f(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.f(activity, "activity");
        flushState(activity);
    }
}
