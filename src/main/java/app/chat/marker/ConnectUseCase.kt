package app.chat.marker

import app.connection2.ConnectionProvider
import app.dispatch6.DispatchRunnable
import io.reactivex.Completable
import io.reactivex.Scheduler
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import zp.b_2

/**
 * Builds the XMPP connection when there is none and connects it; the work itself is
 * DispatchRunnable kind 19. DisconnectUseCase detaches what configureConnection attaches.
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
        connectionProvider.reconnectionManager?.enableAutomaticReconnection()
        connection.addAsyncStanzaListener(stanzaListener, StanzaTypeFilter.MESSAGE)
    }

    fun execute(): b_2 = b_2.from(Completable.fromRunnable(DispatchRunnable(19, this)).subscribeOn(scheduler))
}
