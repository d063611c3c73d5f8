/*
 * Singleton provider that builds one FeatureFlagsImpl, wraps it in zzie and passes it through
 * ParcelHelper.memoize. Every get call is delegated to the resulting provider.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzie;

public final class CoreSupplier implements Provider<FeatureFlags> {
    public static final CoreSupplier INSTANCE = new CoreSupplier();
    public final Provider<FeatureFlags> delegate;

    public CoreSupplier() {
        FeatureFlagsImpl flags = new FeatureFlagsImpl();
        zzie wrapped = new zzie<>(flags);
        this.delegate = ParcelHelper.memoize(wrapped);
    }

    @Override
    public final FeatureFlags get() {
        return this.delegate.get();
    }
}
