/*
 * Client task that asks the measurement service for the current screen class and passes the
 * callback to that call. On failure it delivers null to the same callback, so the receiver gets an
 * answer either way.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class ScreenClassTask extends ClientTask {
    public final MeasurementClient client;
    public final CallResultReceiver callback;

    @Override
    public final void execute() throws RemoteException {
        MeasurementService service = client.service;
        // The client must be connected when the task runs; a null service fails with "null
        // reference".
        Objects.requireNonNull(service, "null reference");
        service.getCurrentScreenClass(callback);
    }

    @Override
    public final void onFailure() {
        callback.deliver(null);
    }

    public ScreenClassTask(MeasurementClient client, CallResultReceiver callback) {
        super(client, true);
        this.client = client;
        this.callback = callback;
    }
}
