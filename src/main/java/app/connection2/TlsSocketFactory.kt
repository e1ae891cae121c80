/*
 * Provides the sockets the TLS branch of the XMPP connection uses, through the no-argument
 * createSocket. It returns an unconnected SSLSocket from the default factory, limited to TLSv1.2,
 * with a HandshakeListener attached.
 */
package app.connection2

import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory : SocketFactory() {

    override fun createSocket(host: String, port: Int): Socket {
        TODO("not implemented")
    }

    override fun createSocket(inetAddress: InetAddress, port: Int): Socket {
        TODO("not implemented")
    }

    override fun createSocket(
        host: String,
        port: Int,
        localAddress: InetAddress,
        localPort: Int,
    ): Socket {
        TODO("not implemented")
    }

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int,
    ): Socket {
        TODO("not implemented")
    }

    /**
     * The socket is returned unconnected; the listener is attached before the caller connects, so
     * it is in place for the first handshake.
     */
    override fun createSocket(): Socket =
        (SSLSocketFactory.getDefault().createSocket() as SSLSocket).apply {
            this.addHandshakeCompletedListener(HandshakeListener())
            // Assigning enabledProtocols replaces the whole list, turning off every other version
            // the default factory had enabled.
            enabledProtocols = arrayOf("TLSv1.2")
        }

}
