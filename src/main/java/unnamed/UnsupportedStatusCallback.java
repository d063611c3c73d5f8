/*
 * A status callback that rejects every status it receives by throwing
 * UnsupportedOperationException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public class UnsupportedStatusCallback extends StatusCallbackStub {

    @Override
    public void onStatus(final Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
