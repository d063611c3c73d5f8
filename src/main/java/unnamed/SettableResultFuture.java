/*
 * Makes the protected set and setException of AbstractResolvableFuture public, so a holder can
 * complete the future; each returns false once the future is already done.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class SettableResultFuture<V> extends AbstractResolvableFuture<V> {
    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
