/*
 * Timeout handling bound to one socket: it builds a SocketTimeoutException with message "timeout",
 * chaining any given cause, and closes the socket when asked, logging close failures at WARNING
 * level rather than letting them escape.
 */
package unnamed;

import com.google.firebase.messaging.FcmExecutors;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeoutHandler extends TimeoutSink {
    public final Socket socket;

    public SocketTimeoutHandler(Socket socket) {
        Intrinsics.f(socket, "socket");
        this.socket = socket;
    }

    @Override
    public IOException newTimeoutException(IOException ioException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null cause is allowed and simply leaves the exception without one.
        if (ioException != null) {
            socketTimeoutException.initCause(ioException);
        }
        return socketTimeoutException;
    }

    @Override
    public void closeSocket() {
        try {
            socket.close();
        } catch (Exception e) {
            // Any exception from close is logged and not rethrown, so callers of closeSocket never
            // see it.
            SocketLog.logger.log(Level.WARNING, StringHelper.newStringBuilder("Failed to close timed out socket ").append(socket).toString(), e);
        } catch (AssertionError e) {
            // Only assertion errors known to come from closing the socket are logged; others propagate.
            if (!FcmExecutors.isIgnorableAssertion(e)) {
                throw e;
            }
            SocketLog.logger.log(Level.WARNING, StringHelper.newStringBuilder("Failed to close timed out socket ").append(socket).toString(), e);
        }
    }
}
