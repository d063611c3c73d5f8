/*
 * Provider that builds a new Store on every get() call, taking the Context and both Guard values
 * from the injected providers at call time rather than at construction.
 */
package unnamed;

import android.content.Context;

// Membuat instance Store dari Context dan dua Guard yang diambil dari provider masing-masing.
public final class ContextConfigProviderFactory implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<Guard> primaryConfigProvider;
    public final Provider2<Guard> secondaryConfigProvider;

    public ContextConfigProviderFactory(Provider2<Context> contextProvider, Provider2<Guard> primaryConfigProvider, Provider2<Guard> secondaryConfigProvider) {
        this.contextProvider = contextProvider;
        this.primaryConfigProvider = primaryConfigProvider;
        this.secondaryConfigProvider = secondaryConfigProvider;
    }

    @Override
    public Object get() {
        // Arguments are evaluated left to right, so the context provider is asked first, then the
        // primary and then the secondary Guard provider.
        return new Store(
                this.contextProvider.get(),
                this.primaryConfigProvider.get(),
                this.secondaryConfigProvider.get());
    }
}
