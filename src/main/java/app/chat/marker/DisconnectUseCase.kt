package app.chat.marker

import app.connection2.ConnectionProvider
import app.logging.Logger2
import io.reactivex.Completable
import io.reactivex.Scheduler
import org.jivesoftware.smack.StanzaListener
import zp.b_2

/**
 * Closes the XMPP connection and detaches what ConnectUseCase attached (the work of
 * DispatchRunnable's kind 20).
 */
class DisconnectUseCase(
    val connectionProvider: ConnectionProvider,
    val stanzaListener: StanzaListener,
    private val scheduler: Scheduler
) {

    fun disconnect(): b_2 = b_2.from(Completable.fromAction {
        Logger2.debug("DisconnectUseCase", "MimUseCase disconnect started " + Thread.currentThread())
        val connection = connectionProvider.connection
        val sessionStore = connectionProvider.sessionStore
        if (connection == null) {
            Logger2.warn("DisconnectUseCase", "MimUseCase disconnect, connection not initialized")
        } else {
            connection.disconnect()
            connection.removeAllStanzaIdAcknowledgedListeners()
            connection.removeConnectionListener(sessionStore)
            connectionProvider.reconnectionManager?.removeReconnectionListener(sessionStore)
            connection.removeAsyncStanzaListener(stanzaListener)
        }
        // Automatic reconnection is disabled even when no connection exists. The connection is
        // kept: the next connect opens it again, and re-authentication logs in with the
        // credentials it last used.
        connectionProvider.reconnectionManager?.disableAutomaticReconnection()
    }.subscribeOn(scheduler))
}
