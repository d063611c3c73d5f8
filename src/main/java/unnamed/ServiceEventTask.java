/*
 * A Runnable that, when run, passes the stored event and the value returned by currentValue() to
 * sendResult, reaching both through the service's a field.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceEventTask implements Runnable {
    public final AppMeasurementDynamiteService service;

    public final EventPayload event;

    public ServiceEventTask(AppMeasurementDynamiteService service, EventPayload event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public final void run() {
        AppMeasurementDynamiteService service = this.service;
        EventPayload event = this.event;
        service.a.getUtils().sendResult(event, service.a.currentValue());
    }
}
