/*
 * Each call sets the status of the store's entry at the stored index to 5 and returns null.
 */
package unnamed;

public final class DeferredWriteTask implements ValueSupplier {
    public final DataBlockStore holder;
    public final int index;

    @Override
    public final Object call() {
        this.holder.entryAt(this.index).state.status = 5;
        return null;
    }

    public DeferredWriteTask(DataBlockStore dataBlockStore, int i, int i2) {
        this.holder = dataBlockStore;
        this.index = i;
    }
}
