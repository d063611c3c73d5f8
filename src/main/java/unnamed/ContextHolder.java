package unnamed;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzhz;

import javax.annotation.Nullable;

/**
 * Supplies a {@link Context} and an optional provider of stored entries.
 */
public abstract class ContextHolder {
    /**
     * @return a {@link Context}
     */
    public abstract Context getContext();

    /**
     * @return the provider of stored entries, or {@code null} if there is none
     */
    @Nullable
    public abstract ValueProvider<zzhz<StoredEntry>> getResultFuture();
}
