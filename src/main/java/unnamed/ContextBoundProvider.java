/*
 * Builds a new SettingsClient on every get call from a context and settings taken from two other
 * providers, so no client instance is shared between callers.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundProvider implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<ClientSettings> settingsProvider;

    public ContextBoundProvider(InstanceProvider<Context> contextProvider, InstanceProvider<ClientSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // The context provider is cast to AppContextProvider, so any other implementation passed
        // in fails here with a ClassCastException.
        Context context = ((AppContextProvider) this.contextProvider).provideContext();
        Object settings = this.settingsProvider.get();
        return new SettingsClient(context, (ClientSettings) settings);
    }
}
