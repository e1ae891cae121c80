/*
 * Brings the XMPP connection up. connect returns a Completable that runs on the scheduler. Its
 * blocking work first builds a connection through the provider if none exists, and fails when that
 * still yields nothing. It then attaches the session store and the message listener, sets a reply
 * timeout, reports connecting and connects; a connection that is already connected counts as
 * success.
 */
package app.chat.marker

import app.connection2.ConnectionProvider
import app.logging.AppLog
import app.logging.Logger2
import app.net.error.ConnectionNotInitializedException
import app.net.error.NetworkException
import io.reactivex.Completable
import io.reactivex.Scheduler
import java.security.GeneralSecurityException
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jxmpp.stringprep.XmppStringprepException
import zp.b_2

/**
 * Builds the XMPP connection when there is none and connects it (the work of
 * DispatchRunnable's kind 19). DisconnectUseCase detaches what configureConnection attaches.
 */
class ConnectUseCase(
    val connectionProvider: ConnectionProvider,
    val stanzaListener: StanzaListener,
    private val scheduler: Scheduler
) {

    fun configureConnection(connection: XMPPTCPConnection) {
        val sessionStore = connectionProvider.sessionStore
        connection.addConnectionListener(sessionStore)
        connectionProvider.reconnectionManager?.addReconnectionListener(sessionStore)
        // Both reconnection steps are skipped when the provider has no reconnection manager.
        connectionProvider.reconnectionManager?.enableAutomaticReconnection()
        // Only message stanzas reach stanzaListener, and Smack delivers them on its async listener
        // threads rather than the reader thread.
        connection.addAsyncStanzaListener(stanzaListener, StanzaTypeFilter.MESSAGE)
    }

    /**
     * Nothing runs until subscription. The blocking work then runs on the scheduler given to the
     * constructor.
     */
    fun connect(): b_2 = b_2.from(Completable.fromAction { connectBlocking() }.subscribeOn(scheduler))

    /** The name ConnectAction calls connect() under. */
    fun execute(): b_2 = connect()

    private fun connectBlocking() {
        Logger2.debug("ConnectUseCase", "MimUseCase connect started " + Thread.currentThread())
        val tree = AppLog.logger
        if (connectionProvider.connection == null) {
            Logger2.warn("ConnectUseCase", "MimUseCase connect started, connection not initialized - initializing...")
            val serverConfig = connectionProvider.configuration
            tree.tag("ConnectionProvider")
            tree.log(4, null, "Building XMPP connection for: " + serverConfig.serverUrl + ":" + serverConfig.port)
            try {
                // The resolved address is cached; a disconnect clears it.
                if (connectionProvider.resolvedAddress == null) {
                    connectionProvider.resolvedAddress = connectionProvider.resolveAddress()
                }
                // When resolveAddress gives null, connect is not called and the check below
                // throws.
                connectionProvider.resolvedAddress?.let { connectionProvider.connect(it) }
            } catch (e: GeneralSecurityException) {
                tree.tag("ConnectionProvider")
                tree.log(6, e, "GeneralSecurityException during connection building.")
                // Clearing the connection makes the check below throw, so no connection left by
                // the failed build is used.
                connectionProvider.connection = null
            } catch (e: XmppStringprepException) {
                tree.tag("ConnectionProvider")
                tree.log(6, e, "XmppStringprepException during connection building.")
                connectionProvider.connection = null
            }
            if (connectionProvider.connection == null) {
                tree.tag("ConnectUseCase")
                tree.log(5, null, "MimUseCase connect started, connection not initialized even after trying - ignoring call")
                throw ConnectionNotInitializedException()
            }
        }
        // Not null here: either it existed at entry, or the check above threw.
        val connection = connectionProvider.connection!!
        try {
            configureConnection(connection)
            // Smack waits up to 10_000 ms, ten seconds, for a reply before timing out.
            connection.replyTimeout = 10_000L
            // Reported before the blocking connect, so the monitor shows connecting while it runs.
            connectionProvider.statusMonitor.onConnecting()
            connection.connect()
        } catch (e: XmppStringprepException) {
            tree.tag("ConnectUseCase")
            tree.log(6, e, "connect: wrong domain")
            throw NetworkException(null, e)
        } catch (e: SmackException.AlreadyConnectedException) {
            tree.tag("ConnectUseCase")
            tree.log(3, null, "MimUseCase already connected")
        }
    }
}
