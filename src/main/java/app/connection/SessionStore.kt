/*
 * Turns Smack's connection and reconnection callbacks into one log line each at priority 3,
 * keeping no state of its own.
 */
package app.connection

import app.logging.AppLog
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.ReconnectionListener
import org.jivesoftware.smack.XMPPConnection

/**
 * Listens to the chat connection and its reconnection manager, and logs each change.
 */
class SessionStore : ConnectionListener, ReconnectionListener {

    override fun connected(connection: XMPPConnection) = log("connected")

    override fun authenticated(connection: XMPPConnection, resumed: Boolean) = log("authenticated, resumed: $resumed")

    override fun connectionClosed() = log("connection closed")

    /**
     * Errors are logged by their toString, so the stack trace is not kept.
     */
    override fun connectionClosedOnError(e: Exception) = log("connection closed on error: $e")

    override fun reconnectingIn(seconds: Int) = log("reconnecting in $seconds s")

    override fun reconnectionFailed(e: Exception) = log("reconnection failed: $e")

    /**
     * Sets the shared logger's tag right before each line, the same two-step pattern
     * HandshakeListener uses.
     */
    private fun log(message: String) {
        val logger = AppLog.logger
        logger.tag("SessionStore")
        logger.log(3, null, message)
    }
}
