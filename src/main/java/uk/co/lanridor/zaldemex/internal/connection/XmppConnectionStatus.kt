package uk.co.lanridor.zaldemex.internal.connection

/**
 * The state of the XMPP connection as ConnectionStatusMonitor last saw it.
 */
enum class XmppConnectionStatus {
    CONNECTING,
    CONNECTED,
    AUTHENTICATED,
    DISCONNECTED
}
