/*
 * Makes a Smack extension element that puts two display names on a message stanza. Smack reads its
 * name and namespace from the getters and serialises it through toXML.
 */
package app.xmpp.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * The sender's and recipient's display names, carried in each chat message as
 * <display-names xmlns="forward:display-names" sender=".." recipient=".."/>.
 */
class DisplayNamesExtension(val senderName: String, val recipientName: String) : ExtensionElement {

    override fun getNamespace(): String = NAMESPACE

    override fun getElementName(): String = ELEMENT

    /**
     * XmlStringBuilder opens the element with this name and namespace, and closeEmptyElement ends
     * it as a self-closing tag with no child content.
     */
    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence =
        XmlStringBuilder(this, enclosingNamespace)
            .attribute("sender", senderName)
            .attribute("recipient", recipientName)
            .closeEmptyElement()

    companion object {
        const val NAMESPACE = "forward:display-names"
        const val ELEMENT = "display-names"
    }
}
