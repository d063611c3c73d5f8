/*
 * Abstract snapshot of asset pack states keyed by string, with an update timestamp.
 */
package unnamed;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Map;

public abstract class AssetPackStatus
{
    public abstract Map<String, AssetPackState> getPackStates();
    
    public abstract long getUpdatedAt();
}
