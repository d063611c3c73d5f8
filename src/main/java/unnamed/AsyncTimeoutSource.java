/*
 * Wraps a DataSource so that each read and close runs between enter and exit on a TimeoutSink.
 * When exit reports that the timeout fired, the caller gets the sink's timeout exception instead
 * of the result, or wrapping the IOException. timeout() hands back the same sink, so callers
 * configure the deadline on the object that guards these calls. sneakyThrow lets checked
 * exceptions leave methods that do not declare them.
 */
package unnamed;

import java.io.IOException;

public final class AsyncTimeoutSource implements DataSource {
    public final TimeoutSink timeout;
    public final DataSource source;

    public AsyncTimeoutSource(TimeoutSink asyncTimeout, DataSource dataSource) {
        this.timeout = asyncTimeout;
        this.source = dataSource;
    }

    @Override
    public long read(DataBuffer sink, long byteCount) {
        try {
            Intrinsics.f(sink, "sink");
            TimeoutSink asyncTimeout = this.timeout;
            // enter must run before the delegate call so that the timer covers it.
            asyncTimeout.enter();
            long read;
            try {
                try {
                    read = this.source.read(sink, byteCount);
                } catch (IOException e) {
                    // An IOException becomes a timeout exception with the original as cause only
                    // when exit says the timer fired; otherwise it is rethrown unchanged.
                    throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                // Every throwable from the inner block, including one rethrown by the IOException
                // handler, passes through here and calls exit before propagating.
                asyncTimeout.exit();
                throw e;
            }
            // Even a completed read is discarded when the timer fired during it; a timeout
            // exception with a null cause is thrown instead.
            if (asyncTimeout.exit()) {
                throw asyncTimeout.newTimeoutException(null);
            }
            return read;
        } catch (Throwable e) {
            // read declares no checked exceptions, so IOException and timeout exceptions are
            // rethrown unchanged through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void close() {
        try {
            TimeoutSink asyncTimeout = this.timeout;
            asyncTimeout.enter();
            try {
                try {
                    this.source.close();
                } catch (IOException e) {
                    throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                asyncTimeout.exit();
                throw e;
            }
            if (asyncTimeout.exit()) {
                throw asyncTimeout.newTimeoutException(null);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public TimeoutPolicy timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        // A wrapped source whose toString is "S" prints as "AsyncTimeout.source(S)".
        StringBuilder builder = StringHelper.builderOf("AsyncTimeout.source(");
        builder.append(this.source);
        builder.append(')');
        return builder.toString();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
