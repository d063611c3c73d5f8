/*
 * Builds the API's client as a RemoteServiceClient, passing on the context, looper, client
 * settings and both connection listeners; the options argument o is not passed on.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends ApiSpec.AbstractClientBuilder {

    @Override
    public final ApiSpec.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final ClientCallbacks.ConnectionListener connectionListener, final ClientCallbacks.ConnectionFailureListener connectionFailureListener) {
        return new RemoteServiceClient(context, looper, clientSettings, connectionListener, connectionFailureListener);
    }
}
