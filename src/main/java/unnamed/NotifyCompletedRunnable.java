/*
 * Captures a manager, a session id and a module name. When run, it sets that module's session
 * state to 4 through the manager. A LocalTestingException from the update is logged with the
 * manager's logger rather than rethrown to whoever runs the task.
 */
package unnamed;

import com.google.android.play.core.common.LocalTestingException;

import java.util.Objects;

public final class NotifyCompletedRunnable implements Runnable {

    public final ModuleManager manager;
    public final int sessionId;
    public final String moduleName;

    @Override
    public final void run() {
        final ModuleManager manager = this.manager;
        final int session = this.sessionId;
        final String moduleName = this.moduleName;
        // Throws NullPointerException before any update if the runnable was built with a null
        // manager.
        Objects.requireNonNull(manager);
        try {
            manager.updateSessionState(session, moduleName, 4);
        } catch (LocalTestingException exception) {
            ModuleManager.logger.error("notifyModuleCompleted failed", exception);
        }
    }

    public NotifyCompletedRunnable(ModuleManager manager, int sessionId, String moduleName) {
        this.manager = manager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
    }
}
