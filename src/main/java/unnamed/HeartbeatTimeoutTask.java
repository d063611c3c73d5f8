/*
 * Runs the heartbeat owner's timeout check on the worker thread and then restarts its session
 * timer. The check gets two false flags and the current elapsed-realtime reading, and the timer is
 * reset to a second reading taken after the check.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class HeartbeatTimeoutTask extends BaseTask {
    public final HeartbeatOwner owner;

    public HeartbeatTimeoutTask(HeartbeatOwner heartBeatOwner, TaskExecutor executor) {
        super(executor);
        this.owner = heartBeatOwner;
    }

    @Override
    public final void run() {
        HeartbeatOwner owner = this.owner;
        // Verifies the worker thread before any owner state is touched.
        owner.controller.checkOnWorkerThread();
        // The clock is only null-checked; the time itself comes from SystemClock.
        Objects.requireNonNull(owner.controller.client.clock);
        owner.check(false, false, SystemClock.elapsedRealtime());
        SessionTimer timer = owner.controller.client.getTimer();
        Objects.requireNonNull(owner.controller.client.clock);
        timer.reset(SystemClock.elapsedRealtime());
    }
}
