/*
 * Generic base typed by a StatusResult, with a nested callback that receives a Status.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends StatusResult>
{
    public interface ResultCallback
    {
        void onResult(@NonNull final Status status);
    }
}
