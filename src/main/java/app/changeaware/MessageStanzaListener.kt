/*
 * Handles each stanza from the live stream by treating it as a Message, running it through
 * MessagesDispatcher with source STREAM and no page, then publishing the collected changes with no
 * event type, so a stanza that yields no change publishes nothing.
 */
package app.changeaware

import java.util.ArrayList

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza

import uk.co.lanridor.zaldemex.MimChange

/**
 * Passes every received message stanza to [MessagesDispatcher] and publishes the resulting changes.
 */
class MessageStanzaListener(val messagesDispatcher: MessagesDispatcher) : StanzaListener {

    override fun processStanza(packet: Stanza) {
        val message = packet as Message
        val changes = ArrayList<MimChange>()
        messagesDispatcher.processStanza2(message, MessageSource.STREAM, null, changes)
        messagesDispatcher.publishChanges(changes, null)
    }
}
