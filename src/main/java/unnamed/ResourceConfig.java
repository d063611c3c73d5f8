/*
 * Class whose two constructors ignore their arguments and keep no state.
 */
package unnamed;

import android.content.res.Configuration;

public final class ResourceConfig {

    public ResourceConfig(boolean isDebug) {
    }

    public ResourceConfig(boolean isDebug, Configuration config) {
    }
}
