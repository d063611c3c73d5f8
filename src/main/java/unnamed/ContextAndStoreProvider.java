/*
 * Each get call builds a new SchedulingStore from a fresh get on the context provider and then on
 * the store provider, so no instance is shared between calls.
 */
package unnamed;

import android.content.Context;

public final class ContextAndStoreProvider implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<Store> storeProvider;

    public ContextAndStoreProvider(Provider2<Context> contextProvider, Provider2<Store> storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override // unnamed.Provider2
    public Object get() {
        return new SchedulingStore(this.contextProvider.get(), this.storeProvider.get());
    }
}
