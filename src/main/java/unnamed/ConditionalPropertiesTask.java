/*
 * Runnable that gets the scheduler from the measurement service's app, runs its main-thread and
 * initialization checks, then hands it a PropertiesTask carrying the origin, name, a config and
 * the callback.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ConditionalPropertiesTask implements Runnable {
    public final EventCallback callback;
    public final String origin;
    public final String name;
    public final AppMeasurementDynamiteService service;

    public ConditionalPropertiesTask(AppMeasurementDynamiteService service, EventCallback callback, String origin, String name) {
        this.service = service;
        this.callback = callback;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final void run() {
        TaskScheduler taskScheduler = service.app.getScheduler();
        // Both checks run before the task is built and queued, so a request they reject never
        // reaches execute.
        taskScheduler.checkMainThread();
        taskScheduler.checkInitialized();
        taskScheduler.execute(new PropertiesTask(taskScheduler, origin, name, taskScheduler.getConfig(false), callback));
    }
}
