/*
 * Turns Smack connection callbacks, plus an explicit onConnecting call, into a status stream held
 * in a BehaviorProcessor, so a late subscriber gets the current state at once. The four raw XMPP
 * states are exposed without repeats, and mimConnectionStatus folds them into three.
 */
package uk.co.lanridor.zaldemex.internal.connection

import app.mapper.MimConnectionStatus
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.XMPPConnection

/**
 * Listens to the XMPP connection and replays its latest status to every subscriber.
 */
class ConnectionStatusMonitor : ConnectionListener {

    /**
     * Starts as DISCONNECTED, so a subscriber that arrives before any callback sees that value
     * instead of waiting.
     */
    private val status = BehaviorProcessor.createDefault(XmppConnectionStatus.DISCONNECTED)

    /**
     * Repeats are dropped, so two DISCONNECTED values in a row are emitted once.
     */
    val connectionStatus: Flowable<XmppConnectionStatus> = status.distinctUntilChanged()

    /**
     * Callers report a connect attempt through this method; no listener callback here sets
     * CONNECTING.
     */
    fun onConnecting() = status.onNext(XmppConnectionStatus.CONNECTING)

    override fun connected(connection: XMPPConnection) = status.onNext(XmppConnectionStatus.CONNECTED)

    override fun authenticated(connection: XMPPConnection, resumed: Boolean) =
        status.onNext(XmppConnectionStatus.AUTHENTICATED)

    override fun connectionClosed() = status.onNext(XmppConnectionStatus.DISCONNECTED)

    override fun connectionClosedOnError(e: Exception) = status.onNext(XmppConnectionStatus.DISCONNECTED)

    /** The app's three states: a connection counts as connected once it is authenticated. */
    fun mimConnectionStatus(): Flowable<MimConnectionStatus> = connectionStatus.map {
        when (it) {
            // The sequence CONNECTING, CONNECTED, AUTHENTICATED maps to CONNECTING, CONNECTING,
            // CONNECTED, and the final distinctUntilChanged drops the repeated CONNECTING.
            XmppConnectionStatus.CONNECTING, XmppConnectionStatus.CONNECTED -> MimConnectionStatus.CONNECTING
            XmppConnectionStatus.AUTHENTICATED -> MimConnectionStatus.CONNECTED
            XmppConnectionStatus.DISCONNECTED -> MimConnectionStatus.DISCONNECTED
        }
    }.distinctUntilChanged()
}
