/*
 * Creates this API's client: newClient passes its arguments straight to an AuthClient. The untyped
 * options object is cast to AuthOptions, so any other type throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends GoogleApi.AbstractClientBuilder {
    @Override
    public final GoogleApi.Client newClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ClientCallbacks.ConnectionListener connectionListener, ClientCallbacks.ConnectionFailureListener connectionFailureListener) {
        return new AuthClient(context, looper, clientSettings, (AuthOptions) obj, connectionListener, connectionFailureListener);
    }
}
