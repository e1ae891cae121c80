package app.changeaware

/**
 * Where a message stanza came from: the live stream, the server's message archive (MAM), the
 * inbox sync, or this device (INTERNAL: messages the user sends).
 */
enum class MessageSource {
    STREAM,
    MAM,
    INBOX,
    INTERNAL
}
