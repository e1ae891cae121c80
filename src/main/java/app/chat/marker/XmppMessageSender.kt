/*
 * Sends a filled Smack Message over the current connection and registers a StanzaAckListener that
 * finishes local bookkeeping when the server acknowledges it. Calls made without a connection or
 * without authentication return without sending or throwing. A system JSON subject is rejected.
 * Send failures are rethrown as the app's connection and network exceptions.
 */
package app.chat.marker

import app.connection2.ConnectionProvider
import app.changeaware.ChangeAwareRepository
import app.log.Logger2
import app.mapper.ContentType
import app.messages.publish.MessageChangePublisher
import app.net.error.ConnectionNotInitializedException
import app.net.error.NetworkException
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.sm.StreamManagementException
import org.jxmpp.stringprep.XmppStringprepException

private const val LOG_TAG = "SendXmppMessageUseCase"

class XmppMessageSender (
    private val connectionProvider: ConnectionProvider,
    val messageChangePublisher: MessageChangePublisher,
    val chatSessionStore: ChangeAwareRepository
) {

    /**
     * addStanzaIdAcknowledgedListener throws this when stream management is not enabled, before
     * anything is sent.
     */
    @Throws(StreamManagementException.StreamManagementNotEnabledException::class)
    fun sendXmppMessage(m: Message, skipDbUpdate: Boolean, delay: Long?) {
        Logger2.v(LOG_TAG, "MimUseCase(non-rx) sendXmppMessage started ${Thread.currentThread()}")
        val use2XmppTask = this
        val connection = connectionProvider.connection

        if (connection == null) {
            Logger2.w(LOG_TAG, "MimUseCase(non-rx) sendXmppMessage started, connection not initialized - ignoring call")
            return
        } else if (! connection.isAuthenticated) {
            Logger2.w(LOG_TAG, "MimUseCase(non-rx) sendXmppMessage started, not authenticated - ignoring call ${Thread.currentThread()}")
            return
        }

        // Checked only after the connection checks, so with no connection even a system message
        // returns quietly.
        if (m.subject == ContentType.JSON_SYSTEM.text) {
            throw IllegalArgumentException("You should never send message with '${ContentType.JSON_SYSTEM.text}' type. It's for app-internal use only.")
        }

        // Registered before sendStanza so an acknowledgement arriving right after the send already
        // finds its listener. The listener gets this sender so it can reach the store and the
        // publisher.
        connection.addStanzaIdAcknowledgedListener(m.stanzaId, StanzaAckListener(use2XmppTask, m, skipDbUpdate, delay))

        try {
            connection.sendStanza(m)
            Logger2.i(LOG_TAG, "Message sent ${m.stanzaId}")
        } catch (e: SmackException.NotConnectedException) {
            Logger2.e(LOG_TAG, e, "sendMessage")
            throw ConnectionNotInitializedException("User is not connected. Call connect method first.", e)
        } catch (e: InterruptedException) {
            Logger2.e(LOG_TAG, e, "sendMessage")
            throw NetworkException("Could not put message into queue. Check if you haven't closed connection or logged off.", e)
        } catch (e: XmppStringprepException) {
            Logger2.e(LOG_TAG, e, "sendMessage, Exception during jid preparation.")
            throw NetworkException("Exception during jid preparation.", e)
        }
    }

}
