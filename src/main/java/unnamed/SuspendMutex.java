/*
 * A small lock whose _state is null when free, LockedMarker.INSTANCE when held, or a parked
 * continuation. tryLock and unlock assign the state directly, while lock parks its caller with a
 * compareAndSet from the marker to a continuation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class SuspendMutex extends Mutex {

    /**
     * newUpdater needs _state to stay a volatile Object field with exactly this name, or class
     * initialization fails.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SuspendMutex.class, Object.class, "_state");

    public volatile Object _state = null;

    @Override
    public final boolean tryLock(Object obj) {
        // An owner that is not a StateFlowImpl fails here with ClassCastException.
        obj = ((StateFlowImpl) obj);
        if (this._state != null) {
            return false;
        } else {
            this._state = LockedMarker.INSTANCE;
            return true;
        }
    }

    @Override
    public final Continuation[] unlock(Object obj) {
        obj = ((StateFlowImpl) obj);
        this._state = null;
        return EmptyWaiters.EMPTY;
    }

    public final Object lock(Continuation<? super Unit> continuation) {
        CancellableContinuation c = new CancellableContinuation<>(IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation), 1);
        // initCancellability runs before the compareAndSet can publish the continuation into
        // _state.
        c.initCancellability();
        // If the state is no longer the locked marker, resume right away instead of suspending.
        if (!STATE_UPDATER.compareAndSet(this, LockedMarker.INSTANCE, c)) {
            c.resumeWith(Unit.INSTANCE);
        }
        Object t2 = c.getResult();
        if (t2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        // getResult yields COROUTINE_SUSPENDED while the continuation is still parked; any other
        // result means it was already resumed, and the caller gets Unit.
        return t2 == CoroutineSingletons.COROUTINE_SUSPENDED ? t2 : Unit.INSTANCE;
    }
}
