/*
 * Defers a store lookup. Each get call loads the entry for the captured request from the runtime's
 * store, not at construction.
 */
package unnamed;

public final class DeferredResultSupplier implements Clock.Supplier {
    public final TransportRuntime compute;
    public final Priority2 request;

    public DeferredResultSupplier(TransportRuntime compute, Priority2 request) {
        this.compute = compute;
        this.request = request;
    }

    @Override // Clock.Supplier
    public final Object get() {
        TransportRuntime runtime = this.compute;
        return runtime.store.load(this.request);
    }
}
