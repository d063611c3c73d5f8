/*
 * Pending result that, on failure, hands back the failing Status itself as the result object.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusPendingResult
  extends BasePendingResult
{
  /**
   * Deprecated constructor that ties the result to a looper instead of an API client.
   */
  @Deprecated
  public StatusPendingResult(@RecentlyNonNull Looper looper)
  {
    super(looper);
  }

  public StatusPendingResult(@RecentlyNonNull ApiClient apiClient)
  {
    super(apiClient);
  }
  
  @Override
  @RecentlyNonNull
  public final ApiResult createFailedResult(@RecentlyNonNull Status paramStatus)
  {
    return paramStatus;
  }
}
