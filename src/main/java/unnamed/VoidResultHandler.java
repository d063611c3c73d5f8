/*
 * Each time a result arrives, it ignores the Void value and calls refresh on the fragment reached
 * through the owner's handler.
 */
package unnamed;

public final class VoidResultHandler implements ResultHandler {
    public final ResultOwner owner;

    @Override
    public final void onResult(Object obj) {
        Void unused = (Void) obj;
        this.owner.handler.fragment.refresh();
    }

    public VoidResultHandler(ResultOwner owner) {
        this.owner = owner;
    }
}
