/*
 * Adapts Bouncy Castle TLS sockets for ALPN. The companion factory accepts a socket only when
 * Bouncy Castle is loaded and the socket is a BCSSLSocket, and then hands out a new adapter. d
 * writes the protocol names into the socket's parameters, and getSelectedProtocol reads back the
 * negotiated name.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket

/**
 * SocketAdapter for BCSSLSocket (Bouncy Castle).
 */
class BouncyCastleSocketAdapter : SocketAdapter {

    companion object {
        // Factory that matches Bouncy Castle sockets while Bouncy Castle is available
        val a: SocketAdapterFactory = object : SocketAdapterFactory {
            override fun isSupported(sslSocket: SSLSocket): Boolean {
                return BouncyCastleSupport.isLoaded && sslSocket is BCSSLSocket
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return BouncyCastleSocketAdapter()
            }
        }
    }

    override fun a(sslSocket: SSLSocket): Boolean =
        sslSocket is BCSSLSocket

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val s = (sslSocket as BCSSLSocket).applicationProtocol
        // A missing or empty protocol name is returned as null, so callers get a single "nothing
        // negotiated" value.
        return if (s.isNullOrEmpty()) null else s
    }

    override fun c(): Boolean =
        BouncyCastleSupport.isLoaded

    override fun d(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets that are not from Bouncy Castle are skipped silently instead of failing the cast
        // below.
        if (a(sslSocket)) {
            val bcSocket = sslSocket as BCSSLSocket
            val params = bcSocket.parameters
            // convert to string[] for BC
            val protos = Protocols.toProtocolNames(protocols).toTypedArray()
            params.setApplicationProtocols(protos)
            bcSocket.parameters = params
        }
    }
}
