/*
 * Hands each connection that Smack reports as created to InboxManager.pool.register; a null
 * connection throws.
 */
package app.xmpp.inbox

import org.jivesoftware.smack.ConnectionCreationListener
import org.jivesoftware.smack.XMPPConnection

class InboxConnectionListener : ConnectionCreationListener {
    override fun connectionCreated(connection: XMPPConnection?) {
        InboxManager.pool.register(connection!!)
    }
}
