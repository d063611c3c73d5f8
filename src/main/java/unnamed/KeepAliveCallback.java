/*
 * Completion callback for a keep-alive request on KeepAliveService. After the base handling, it
 * resets the service's keepingAlive flag and may stop the service.
 */
package unnamed;

import android.os.Bundle;

public final class KeepAliveCallback extends KeepAliveCallbackBase<Void> {
    public final KeepAliveService service;

    public KeepAliveCallback(KeepAliveService keepAliveService, TaskParams taskParams) {
        super(keepAliveService, taskParams);
        this.service = keepAliveService;
    }

    @Override
    public final void onResultCompleted(Bundle result, Bundle requestMetadata) {
        super.onResultCompleted(result, requestMetadata);
        // compareAndSet flips true to false atomically; if the flag was already false, only an
        // error is logged and processing continues.
        if (!this.service.keepingAlive.compareAndSet(true, false)) {
            KeepAliveService.logger.error("Expected keepingAlive to be true, but was false.");
        }
        // getBoolean returns false when the key is absent, so the service is stopped only when
        // keep_alive is present and true.
        if (result.getBoolean("keep_alive")) {
            this.service.stopService();
        }
    }
}
