/*
 * Builds a Completable that checks the provider's connection and then sends one unavailable
 * presence stanza. It turns three Smack failures into the app's exceptions, which end the
 * Completable with an error. The work runs on the given scheduler each time the Completable is
 * subscribed.
 */
package usecase

import app.connection2.ConnectionProvider
import app.logging.AppLog
import app.logging.Logger2
import app.net.error.ConnectionNotInitializedException
import app.net.error.NetworkException
import io.reactivex.Completable
import io.reactivex.Scheduler
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.packet.Presence
import org.jxmpp.stringprep.XmppStringprepException

/**
 * Sends an "unavailable" presence on the current connection (the work of DispatchRunnable's kind 24).
 * Without a connection or authentication the call is only logged and completes.
 */
class NotifyUserUnavailableUseCase(
    val connectionProvider: ConnectionProvider,
    private val scheduler: Scheduler
) {

    /**
     * fromAction runs this block on each subscription, so the connection state is read at that
     * moment.
     */
    fun notifyUserUnavailable(): Completable = Completable.fromAction {
        Logger2.debug("NotifyUserUnavailableUseCase", "MimUseCase notifyUserUnavailable started " + Thread.currentThread())
        val connection = connectionProvider.connection
        if (connection == null) {
            Logger2.warn("NotifyUserUnavailableUseCase", "MimUseCase notifyUserUnavailable started, connection not initialized - ignoring call")
        } else if (!connection.isAuthenticated) {
            Logger2.warn("NotifyUserUnavailableUseCase", "MimUseCase notifyUserUnavailable started, not authenticated - ignoring call " + Thread.currentThread())
        } else {
            val logger = AppLog.logger
            try {
                // The connection is read from the provider again here; if it has become null since
                // the check, the ?. skips sending and the Completable still completes.
                connectionProvider.connection?.sendStanza(Presence(Presence.Type.unavailable))
            } catch (e: SmackException.NotConnectedException) {
                logger.tag("NotifyUserUnavailableUseCase")
                logger.log(6, e, null)
                throw ConnectionNotInitializedException("User is not connected. " + "Call connect method first.", e)
            } catch (e: InterruptedException) {
                logger.tag("NotifyUserUnavailableUseCase")
                logger.log(6, e, null)
                throw NetworkException("Could not put stanza into queue. " + "Check if you haven't closed connection or logged off.", e)
            } catch (e: XmppStringprepException) {
                logger.tag("NotifyUserUnavailableUseCase")
                logger.log(6, e, "Exception during jid preparation.")
                throw NetworkException("Exception during jid preparation.", e)
            }
        }
    }.subscribeOn(scheduler)
}
