/*
 * Parses an inbox result element into an InboxResult with its queryid and unread attributes and
 * its forwarded message, scanning tags until the element closes.
 */
package app.xmpp.inbox

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smackx.forward.packet.Forwarded
import org.jivesoftware.smackx.forward.provider.ForwardedProvider

class InboxResultProvider : ExtensionElementProvider<InboxResult>() {
    override fun parse(parser: XmlPullParser?, initialDepth: Int, xmlEnvironment: XmlEnvironment?): InboxResult {
        // A missing attribute becomes an empty string.
        val queryid = parser?.getAttributeValue("", "queryid") ?: ""
        val unread = parser?.getAttributeValue("", "unread") ?: ""

        // Read up to the closing tag of the result element, keeping the last forwarded child
        var forwarded: Forwarded<*>? = null
        while (true) {
            val eventType = parser?.nextTag()
            if (eventType == XmlPullParser.TagEvent.START_ELEMENT) {
                val name = parser?.name
                if (name == "forwarded") {
                    // The provider reads the whole forwarded subtree, and a later forwarded child
                    // would replace an earlier one.
                    forwarded = ForwardedProvider.INSTANCE.parse(parser) as? Forwarded<*>
                    continue
                }
            } else if (eventType == XmlPullParser.TagEvent.END_ELEMENT) {
                // Nested end tags are passed over; only the one at initialDepth, which belongs to
                // the result element itself, stops the loop.
                if (parser?.depth == initialDepth) {
                    break
                }
            }
        }
        // A result with no forwarded child throws NullPointerException here.
        return InboxResult(queryid, unread, forwarded!!)
    }
}
