/*
 * Wraps a ListenableFuture so transformations can be chained, forwarding cancel, status, get and
 * listener calls to the delegate. The no-argument constructor instead builds its own delegate
 * through Futures.create and captures the completer given to its resolver, which setException
 * later uses to fail the future. Each chained step is an AsyncTransformFuture registered as a
 * listener on the delegate, so it runs on the given executor once the delegate completes.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureChain<V> implements ListenableFuture<V> {
    /**
     * Assigned only inside the resolver of the no-argument constructor; chains built around an
     * existing delegate keep it null, so setException returns false for them.
     */
    public Completer<V> completer;
    public final ListenableFuture<V> delegate;

    public FutureChain(ListenableFuture<V> delegate) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    public static <V> FutureChain<V> from(ListenableFuture<V> delegate) {
        // An existing FutureChain is returned as is, so calling from repeatedly never stacks
        // wrappers.
        return delegate instanceof FutureChain ? (FutureChain) delegate : new FutureChain<>(delegate);
    }

    public final <T> FutureChain<T> transformAsync(AsyncFunction<? super V, T> function, Executor executor) {
        AsyncTransformFuture<V, T> output = new AsyncTransformFuture<>(function, this);
        // The output future doubles as the listener, so it is run on executor when this chain's
        // delegate finishes.
        this.delegate.addListener(output, executor);
        return output;
    }

    public final <T> FutureChain<T> transform(Function<? super V, T> function, Executor executor) {
        // A plain function is adapted to the async form so both transform paths share
        // transformAsync.
        AsyncFunction<V, T> adapted = new FunctionAdapter<>(function);
        return transformAsync(adapted, executor);
    }

    public boolean setException(Throwable throwable) {
        Completer<V> completer = this.completer;
        return completer != null && completer.setException(throwable);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    public FutureChain() {
        this.delegate = Futures.create(new Resolver<V>() {
            @Override
            public Object resolve(Completer<V> completer) {
                // The completer may be captured once; a second resolve call on the same chain
                // fails this state check.
                Futures.checkState(FutureChain.this.completer == null, "The result can only set once!");
                FutureChain.this.completer = completer;
                // The returned string labels the future using this chain's own toString.
                return StringHelper.newStringBuilder("FutureChain[").append(FutureChain.this).append("]").toString();
            }
        });
    }
}
