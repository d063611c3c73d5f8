/*
 * Runnable that fails a binding connection as timed out if the connection is still in state 1 when
 * the task runs.
 */
package unnamed;

public final class BindTimeoutTask implements Runnable {
    public final BindingConnection target;

    public BindTimeoutTask(BindingConnection bindingConnection) {
        this.target = bindingConnection;
    }

    @Override
    public final void run() {
        BindingConnection bindingConnection = this.target;
        // Locking the connection keeps the state check and the fail call together.
        synchronized (bindingConnection) {
            if (bindingConnection.state == 1) {
                bindingConnection.fail(1, "Timed out while binding");
            }
        }
    }
}
