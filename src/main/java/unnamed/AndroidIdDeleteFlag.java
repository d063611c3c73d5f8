/*
 * Registers two measurement config flags under the Google Play services measurement package and
 * reports the delete-feature flag, which is created with the value true.
 */
package unnamed;

public final class AndroidIdDeleteFlag implements AndroidIdFlags {
    public static final ConfigFlag<Boolean> deleteFeature;

    static {
        FlagFactory factory = new FlagFactory(ConfigUris.forPackage("com.google.android.gms.measurement"));
        deleteFeature = factory.createFlag("measurement.androidId.delete_feature", true);
        factory.createFlag("measurement.log_androidId_enabled", false);
    }

    @Override
    public final boolean isDeleteFeatureEnabled() {
        // The value is read through the flag object on every call; this class caches nothing.
        return deleteFeature.get().booleanValue();
    }
}
