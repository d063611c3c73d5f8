/*
 * Converts a binder into the app-update service interface. A null binder yields null. A local
 * object registered under the service descriptor that already implements AppUpdateService is
 * returned directly. Any other binder is wrapped in an AppUpdateServiceProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AppUpdateServiceConverter implements BinderConverter {
    public static final AppUpdateServiceConverter instance = new AppUpdateServiceConverter();

    @Override
    public final Object asInterface(IBinder binder) {
        int version = ServiceConstants.VERSION;
        if(binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        return localInterface instanceof AppUpdateService ? ((AppUpdateService)localInterface) : new AppUpdateServiceProxy(binder);
    }
}
