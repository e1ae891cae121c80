/*
 * Serializes an inbox IQ whose child element carries the query id as a queryid attribute, which
 * InboxResultFilter later matches against.
 */
package app.xmpp.inbox

import org.jivesoftware.smack.packet.IQ

class InboxQuery(val queryId: String) : IQ(
    "inbox",
    "erlang-solutions.com:xmpp:inbox:0"
) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("queryid", queryId)
        xml.rightAngleBracket()
        return xml
    }
}
