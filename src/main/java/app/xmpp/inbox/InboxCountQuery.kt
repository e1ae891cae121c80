/*
 * Declares an IQ whose child element is count, in the inbox namespace shared with InboxQuery,
 * carrying a count string.
 */
package app.xmpp.inbox

import org.jivesoftware.smack.packet.IQ

class InboxCountQuery(val count: String) : IQ(
    "count",
    "erlang-solutions.com:xmpp:inbox:0"
) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        TODO("serialize 'count', if needed")
    }
}
