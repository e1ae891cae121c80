package app.jid

import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate

/** Reads the parts of an XMPP address the chat SDK keys conversations by. */
object JidParser {
    @JvmStatic
    fun parse(text: String): Jid = JidCreate.from(text)
}

/** One part of an address, as text. */
class JidPart(@JvmField val c: String)

/** The user (local) part of the address, or the whole bare address when it has none. */
fun Jid.W(): JidPart = JidPart(localpartOrNull?.toString() ?: asBareJid().toString())

/** The resource part of the address ("" when it has none); in a group chat, the sender's address. */
fun Jid.P(): JidPart = JidPart(resourceOrEmpty.toString())
