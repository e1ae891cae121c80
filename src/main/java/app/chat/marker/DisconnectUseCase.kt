package app.chat.marker

import app.connection2.ConnectionProvider
import app.dispatch6.DispatchRunnable
import io.reactivex.Completable
import io.reactivex.Scheduler
import org.jivesoftware.smack.StanzaListener
import zp.b_2

/**
 * Closes the XMPP connection and detaches what ConnectUseCase attached; the work itself is
 * DispatchRunnable kind 20.
 */
class DisconnectUseCase(
    val connectionProvider: ConnectionProvider,
    val stanzaListener: StanzaListener,
    private val scheduler: Scheduler
) {

    fun disconnect(): b_2 = b_2.from(Completable.fromRunnable(DispatchRunnable(20, this)).subscribeOn(scheduler))
}
