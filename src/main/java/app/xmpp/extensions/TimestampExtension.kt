package app.xmpp.extensions

import java.util.Date
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * A time in epoch milliseconds carried in a chat message as <data xmlns=".." timestamp=".."/>:
 * kind 0 is the time the sender sent it (forward:send-timestamp), any other kind the time the
 * server stored or forwarded it (forward:timestamp).
 */
class TimestampExtension(val timestamp: Long, val kind: Int) : ExtensionElement {

    fun toDate(): Date = Date(timestamp)

    override fun getNamespace(): String = if (kind == 0) SEND_NAMESPACE else NAMESPACE

    override fun getElementName(): String = ELEMENT

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence =
        XmlStringBuilder(this, enclosingNamespace)
            .attribute("timestamp", timestamp.toString())
            .closeEmptyElement()

    companion object {
        const val NAMESPACE = "forward:timestamp"
        const val SEND_NAMESPACE = "forward:send-timestamp"
        const val ELEMENT = "data"
    }
}
