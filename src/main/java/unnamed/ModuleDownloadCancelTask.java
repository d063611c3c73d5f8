/*
 * Cancels pending downloads of named modules. a() turns each name into a Bundle and sends the list
 * through the service reached from dw3, with a wv3 callback built from the manager and the
 * listener.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class ModuleDownloadCancelTask extends u04 {
    public final dw3 downloadManager;
    public final List moduleNames;
    public final d34 listener;

    public ModuleDownloadCancelTask(dw3 downloadManager, d34 splitInstallListener, List moduleNames, d34 listener) {
        super(splitInstallListener);
        this.downloadManager = downloadManager;
        this.moduleNames = moduleNames;
        this.listener = listener;
    }

    // Asks the service to cancel the downloads of the given modules
    @Override
    public final void a() {
        List list = this.moduleNames;
        // The bundles match moduleNames in size and order, with one "module_name" entry each; an
        // empty list sends an empty request.
        List arrayList = new ArrayList(list.size());

        for (final Object moduleName : (List) list) {
            final Bundle bundle = new Bundle();
            bundle.putString("module_name", (String) moduleName);
            arrayList.add(bundle);
        }

        try {
            final dw3 downloadManager = this.downloadManager;
            downloadManager.f.o.t(downloadManager.c, arrayList, dw3.f(), new wv3(this.downloadManager, this.listener));
        } catch (RemoteException e) {
            // A RemoteException is only logged, with the module names; the listener is not called
            // from this path.
            dw3.a.c(e, "cancelDownloads(%s)", new Object[]{this.moduleNames});
        }
    }
}
