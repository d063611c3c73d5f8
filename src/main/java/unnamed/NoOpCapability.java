/*
 * ServiceComponent built on the given host that always reports itself inactive.
 */
package unnamed;

public final class NoOpCapability extends ServiceComponent {

    public NoOpCapability(ServiceHost host) {
        super(host);
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
