/*
 * Task in the given group that, when run, logs a single warning through the scheduler's app logger
 * saying tasks have been queued a long time.
 */
package unnamed;

public final class TaskDelayWarner extends BaseTask {
    public final TaskScheduler owner;

    public TaskDelayWarner(TaskScheduler owner, TaskGroup taskGroup) {
        super(taskGroup);
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.app.getLogger().warnings.warn("Tasks have been queued for a long time");
    }
}
