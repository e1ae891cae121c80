package app.mapper

/** State of the connection to the chat server. */
enum class MimConnectionStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
