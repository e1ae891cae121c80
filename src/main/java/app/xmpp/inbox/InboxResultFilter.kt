/*
 * Accepts a message only when it carries an inbox result extension whose queryid equals that of
 * the InboxQuery given at construction.
 */
package app.xmpp.inbox

import org.jivesoftware.smack.filter.FlexibleStanzaTypeFilter
import org.jivesoftware.smack.packet.Message

class InboxResultFilter(query: InboxQuery) : FlexibleStanzaTypeFilter<Message>(Message::class.java) {
    val queryId = query.queryId
    override fun acceptSpecific(message: Message): Boolean {
        // Messages that lack the result extension are rejected.
        val resultElement: InboxResult = message.getExtension(
            "result",
            "erlang-solutions.com:xmpp:inbox:0"
        ) as InboxResult?
                ?: return false
        return queryId == resultElement.queryId
    }
}
