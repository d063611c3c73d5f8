/*
 * A request that is never retried. When a reply arrives, it passes the reply's "data" bundle to
 * registerIfAbsent, or Bundle.EMPTY when that entry is missing.
 */
package unnamed;

import android.os.Bundle;

public final class BundleRequest extends BaseRequest<Bundle> {
    @Override
    public final void onBundleReceived(Bundle bundle) {
        Bundle bundle2 = bundle.getBundle("data");
        if (bundle2 == null) {
            bundle2 = Bundle.EMPTY;
        }
        registerIfAbsent(bundle2);
    }

    @Override
    public final boolean isRetryable() {
        return false;
    }

    public BundleRequest(int i, Bundle bundle) {
        super(i, 1, bundle);
    }
}
