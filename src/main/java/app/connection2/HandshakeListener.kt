package app.connection2

import app.logging.AppLog
import javax.net.ssl.HandshakeCompletedEvent
import javax.net.ssl.HandshakeCompletedListener

/** Logs the cipher suite of each completed TLS handshake with the chat server. */
class HandshakeListener : HandshakeCompletedListener {

    override fun handshakeCompleted(event: HandshakeCompletedEvent) {
        val logger = AppLog.logger
        logger.tag("TlsSocketFactory")
        logger.log(3, null, "Handshake completed: " + event.cipherSuite)
    }
}
