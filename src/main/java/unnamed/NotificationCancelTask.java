/*
 * Cancels the notification with id 10436 at most once per process. A shared atomic flag is set on
 * the first run, and every later run returns early.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Objects;

public final class NotificationCancelTask implements Runnable {
    public final NotificationHolder holder;

    @Override
    public final void run() {
        NotificationHolder notificationHolder = this.holder;
        NotificationSettings notificationSettings = notificationHolder.settings;
        Context context = notificationHolder.context;
        // A holder without settings throws NullPointerException here, before the flag is touched.
        Objects.requireNonNull(notificationSettings);
        // getAndSet returns the previous value, so only the first caller across all instances sees
        // false and goes on.
        if (GooglePlayServicesChecker.updateWarningLogged.getAndSet(true)) {
            return;
        }
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            if (notificationManager != null) {
                notificationManager.cancel(10436);
            }
        } catch (SecurityException e) {
            // not allowed to cancel; ignored
        }
    }

    public NotificationCancelTask(NotificationHolder holder) {
        this.holder = holder;
    }
}
