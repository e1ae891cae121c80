/*
 * Builds and holds one Smack XMPP TCP connection for a server configuration. resolveAddress blocks
 * on an IO-scheduled single to obtain the host address, which connect then uses to build the
 * connection configuration with a TLS context backed by the Android CA store. connect also creates
 * the reconnection manager and registers statusMonitor as a connection listener, and
 * observeConnectionStatus exposes that same monitor's status stream. The connection and
 * reconnectionManager fields are filled in by connect.
 */
package app.connection2

import app.changeaware.ServerConfig
import app.chat.background.ChatTaskCallable
import app.connection.SessionStore
import app.diagnostics.err
import app.logging.AppLog
import app.reactive.CallableSingle
import app.schedulers.IoSchedulers
import java.net.InetAddress
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.sasl.SASLMechanism
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import app.mapper.MimConnectionStatus
import uk.co.lanridor.zaldemex.internal.connection.ConnectionStatusMonitor
import zp.l_2

class ConnectionProvider(val configuration: ServerConfig) {
    val sessionStore = SessionStore()
    var resolvedAddress: InetAddress? = null
    var connection: XMPPTCPConnection? = null
    var reconnectionManager: ReconnectionManager? = null
    val statusMonitor = ConnectionStatusMonitor()
    companion object {
        var sharedName: String? = null
        // Shared by every provider instance; only the TLS branch of connect installs it on the
        // builder.
        private val socketFactory = TlsSocketFactory()
    }

    fun resolveAddress(): InetAddress {
        val logger = AppLog.logger
        logger.tag("ConnectionProvider")
        logger.log(4, null, "Mim inet address is null. Resolving...")

        // blockingGet holds the calling thread until the callable, run on the IO scheduler, emits;
        // the cast throws if the emitted value is not an InetAddress.
        val result = CallableSingle(4, ChatTaskCallable(6, this)).subscribeOn(IoSchedulers.io).blockingGet() as InetAddress

        return result
    }

    fun connect(address: InetAddress) {
        val connectionConfigurationBuilder: XMPPTCPConnectionConfiguration.Builder
        // The branches differ only in that the TLS one installs the shared socket factory, which
        // hands out TLSv1.2 SSL sockets; both leave Smack's security mode disabled.
        if (configuration.useTls) {
            connectionConfigurationBuilder = XMPPTCPConnectionConfiguration.builder()
                .addEnabledSaslMechanism(SASLMechanism.PLAIN)
                .enableDefaultDebugger()
                .setXmppDomain(configuration.serviceName)
                .setHostAddress(address)
                .setPort(configuration.port)
                .setSendPresence(true)
                .setHostnameVerifier(LoggingHostnameVerifier(this))
                .setSocketFactory(socketFactory)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
        } else {
            connectionConfigurationBuilder = XMPPTCPConnectionConfiguration.builder()
                .addEnabledSaslMechanism(SASLMechanism.PLAIN)
                .enableDefaultDebugger()
                .setXmppDomain(configuration.serviceName)
                .setHostAddress(address)
                .setPort(configuration.port)
                .setSendPresence(true)
                .setHostnameVerifier(LoggingHostnameVerifier(this))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
        }
        //setting androidCa store
        val keystoreType = "AndroidCAStore"
        // Loading with a null stream and password fills the keystore from the platform CA store,
        // and the builder is pointed at the same store type with no path.
        val keyStore = KeyStore.getInstance(keystoreType).also {
            connectionConfigurationBuilder
                .setKeystorePath(null)
                .setKeystoreType(keystoreType)
            it.load(null, null)
        }

        // Trust managers built from the CA keystore back a TLS context with no key managers, so no
        // client certificate is offered.
        val tmf =
            TrustManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
        val ctx = SSLContext.getInstance("TLS").apply {
            init(null, tmf.trustManagers, SecureRandom())
        }

        connectionConfigurationBuilder.setCustomSSLContext(ctx)

        connection = XMPPTCPConnection(connectionConfigurationBuilder.build())
        // Smack keeps one reconnection manager per connection, so this returns the manager bound
        // to the connection just created.
        reconnectionManager = ReconnectionManager.getInstanceFor(connection)
        connection?.addConnectionListener(statusMonitor)
        if (connection != null && reconnectionManager != null) {
            val logger = AppLog.logger
            logger.tag("ConnectionProvider")
            logger.log(4, null, "Successfully created XMPP connection & reconnectionManager")

        } else {
            err("ConnectionProvider", "Could not initialize, connection=$connection & reconnectionManager=$reconnectionManager")
            connection = null
        }
    }

    fun observeConnectionStatus(): l_2<MimConnectionStatus> = l_2.from(statusMonitor.mimConnectionStatus().toObservable())
}
