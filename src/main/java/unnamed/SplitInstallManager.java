/*
 * Contract for managing install sessions: cancel all installs, read session states, show a
 * session's confirmation dialog, and add or remove kj4 listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

public interface SplitInstallManager {
    t24<Void> cancelAllInstalls();

    t24<nu3> getSessionStates();

    void registerListener(kj4 listener);

    boolean startConfirmationDialog(nu3 sessionState, int i, Activity activity, int i2) throws IntentSender.SendIntentException;

    void unregisterListener(kj4 listener);
}
