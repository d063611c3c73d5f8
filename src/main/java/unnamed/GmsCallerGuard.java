/*
 * Binder service stub that keeps a context and can check the current caller. It throws
 * SecurityException unless ParcelHelper judges the calling UID to be Google Play services.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GmsCallerGuard extends ServiceStub {
    public final Context context;

    public GmsCallerGuard(Context context) {
        this.context = context;
    }

    public final void checkCallerIsGms() {
        Context context = this.context;
        // Binder.getCallingUid is meaningful only while an incoming transaction is being handled;
        // elsewhere it returns this process's own UID.
        int callingUid = Binder.getCallingUid();
        AtomicBoolean atomicBoolean = GooglePlayServicesChecker.updateWarningLogged;

        if (!ParcelHelper.isGooglePlayServicesUid(context, callingUid)) {
            // The message reports the calling UID, read a second time here.
            int callingPid = Binder.getCallingUid();
            StringBuilder sb = new StringBuilder(52);
            sb.append("Calling UID ");
            sb.append(callingPid);
            sb.append(" is not Google Play services.");
            throw new SecurityException(sb.toString());
        }
    }
}
