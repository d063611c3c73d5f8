/*
 * Shared Provider that builds its chain once in the constructor: a ConfigFactory wrapped in zzie,
 * then passed through ParcelHelper.wrapProvider. Each get delegates to that chain and casts the
 * result to ConfigData.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzie;

public final class LazyConfigProvider implements Provider {
    public static final LazyConfigProvider instance = new LazyConfigProvider();
    public final Provider<ConfigData> provider;

    public LazyConfigProvider() {
        ConfigFactory factory = new ConfigFactory();
        zzie wrapped = new zzie<>(factory);
        provider = ParcelHelper.wrapProvider(wrapped);
    }

    @Override
    public final Object get() {
        return (ConfigData) provider.get();
    }
}
