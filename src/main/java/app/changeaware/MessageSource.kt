package app.changeaware

/** Where a message stanza came from: the live stream, or the server's message archive (MAM). */
enum class MessageSource {
    STREAM,
    MAM
}
