package unnamed;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

/**
 * getStatus must never return null.
 */
public interface StatusResult {
  /** Returns the status of this result. */
  @RecentlyNonNull
  Status getStatus();
}
