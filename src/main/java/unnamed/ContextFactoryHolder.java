package unnamed;

import android.content.Context;

/**
 * Each get() call builds a new ContextFactory from the current context.
 */
public final class ContextFactoryHolder implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;

    public ContextFactoryHolder(InstanceProvider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        InstanceProvider<Context> provider = this.contextProvider;
        // The provider must also be a ContextSupplier, or this throws ClassCastException.
        return new ContextFactory(((ContextSupplier) provider).get());
    }
}
