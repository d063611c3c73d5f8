/*
 * A session task that, when executed, puts the session id into a bundle and passes it to the
 * remote service's notifySessionFailed. The call also carries the manager's package name, the
 * default options and a callback built from the manager and the given params.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class SessionStartTask extends BaseSessionTask {
    public final TaskParams callback;
    public final KeepAliveService manager;
    public final int sessionId;

    @Override
    public final void execute() {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            this.manager.connection.service.notifySessionFailed(this.manager.packageName, bundle, KeepAliveService.defaultOptions(), new SessionCallback(this.manager, this.callback));
        } catch (RemoteException e) {
            KeepAliveService.logger.error(e, "notifySessionFailed");
        }
    }

    /**
     * The first params go to the base task and the second become the callback.
     */
    public SessionStartTask(KeepAliveService keepAliveService, TaskParams taskParams, int i, TaskParams taskParams2) {
        super(taskParams);
        this.manager = keepAliveService;
        this.sessionId = i;
        this.callback = taskParams2;
    }
}
