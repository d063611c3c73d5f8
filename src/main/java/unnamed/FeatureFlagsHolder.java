/*
 * Process-wide FeatureFlags provider. The singleton wraps a zzie, built over a new
 * FeatureFlagsSource, through ParcelHelper.wrapProvider, and get hands off to that wrapped
 * provider.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzie;

public final class FeatureFlagsHolder implements Provider<FeatureFlags> {

    public final Provider<FeatureFlags> delegate;

    public static final FeatureFlagsHolder INSTANCE = new FeatureFlagsHolder();

    public FeatureFlagsHolder() {
        FeatureFlagsSource factory = new FeatureFlagsSource();
        this.delegate = ParcelHelper.wrapProvider(new zzie(factory));
    }


    public static boolean ensureInitialized() {
        // Forces the flags to be produced and a value read; it returns true unless that read
        // throws.
        INSTANCE.get().flagValue();
        return true;
    }

    @Override
    public final FeatureFlags get() {
        return this.delegate.get();
    }
}
