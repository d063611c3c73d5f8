/*
 * Cancels the task held in pendingTask by removing it from the owner's handler, and resets a
 * preference warning flag when a feature flag is enabled.
 */
package unnamed;

public final class DelayedTaskController {
    public final TaskOwner owner;
    public PendingTask pendingTask;

    public DelayedTaskController(TaskOwner owner) {
        this.owner = owner;
    }

    // cancel
    public final void cancel() {
        owner.checkMainThread();
        PendingTask task = this.pendingTask;
        // pendingTask may never have been assigned, so the handler is only touched when a task
        // exists.
        if (task != null) {
            owner.handler.removeCallbacks(task);
        }
        if (owner.app.config.isEnabled(null, FeatureFlags.DELAYED_TASK_WARNING)) {
            owner.app.getPreferences().warningFlag.set(false);
        }
    }
}
