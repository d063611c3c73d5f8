/*
 * Static setup for "Auth.PROXY_API": a client key and a ClientFactory builder make one GoogleApi,
 * next to a shared AuthProxyImpl.
 */
package unnamed;

public final class AuthProxyApi {
    public static final GoogleApi.ClientKey<AuthClient> clientKey = new GoogleApi.ClientKey<>();
    public static final GoogleApi.AbstractClientBuilder<AuthClient, AuthOptions> proxyClientBuilder = new ClientFactory();
    public static final GoogleApi<AuthOptions> proxyApi = new GoogleApi<>("Auth.PROXY_API", proxyClientBuilder, clientKey);
    public static final AuthProxyImpl proxyClientImpl = new AuthProxyImpl();

}
