package app.chat.marker

import android.util.Log
import app.connection2.ConnectionProvider
import app.log.Logging
import io.reactivex.Scheduler
import io.reactivex.Single
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.StanzaError
import org.jivesoftware.smackx.iqlast.LastActivityManager
import org.jxmpp.jid.Jid

/**
 * The client's last-activity use case (XEP-0012): asks the server how long the contact has been
 * idle, in seconds; -1 when the server holds no record.
 */
class LastActivityDependencies(
    val connectionHolder: ConnectionProvider,
    private val scheduler: Scheduler
) {
    fun getLastActivity(jid: Jid): Single<Long> = Single.fromCallable {
        val logger = Logging.logger
        logger.tag("GetLastActivityUseCase")
        logger.log(Log.VERBOSE, null, "MimUseCase getLastActivity started ${Thread.currentThread()}")
        val connection = connectionHolder.connection
            ?: throw IllegalStateException("MimUseCase getLastActivity started, connection not initialized - ignoring call")
        if (!connection.isSmEnabled) {
            throw IllegalStateException("MimUseCase getLastActivity started, but connection not yet ready - ignoring call")
        }
        var lastActivity = -1L
        try {
            lastActivity = LastActivityManager.getInstanceFor(connection).getLastActivity(jid).lastActivity
        } catch (e: XMPPException.XMPPErrorException) {
            // No last activity to give: none kept, or the server shares it only with the user's contacts.
            if ((e.stanzaError.type != StanzaError.Type.CANCEL || e.stanzaError.condition != StanzaError.Condition.item_not_found)
                && e.stanzaError.condition != StanzaError.Condition.forbidden) {
                throw e
            }
        } catch (e: InterruptedException) {
            // The screen stopped polling while the query was out: nobody waits for the answer.
        }
        lastActivity
    }.subscribeOn(scheduler)
}
