package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * getStatus must never return null.
 */
public interface StatusResult {
  /** Returns the status of this result. */
  @NonNull
  Status getStatus();
}
