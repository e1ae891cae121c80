package app.util

import app.xmpp.inbox.InboxManager
import org.jivesoftware.smack.XMPPConnection

/**
 * Keeps one manager per XMPP connection; kind picks the manager (17: InboxManager).
 */
class Pool(val kind: Int) {

    @Synchronized
    fun register(connection: XMPPConnection): Any? = when (kind) {
        17 -> {
            @Suppress("UNCHECKED_CAST")
            val cache = InboxManager.weakCache as MutableMap<XMPPConnection, InboxManager>
            cache.getOrPut(connection) { InboxManager(connection) }
        }
        else -> null
    }
}
