package chat.forward

/** Files forwarded into the chat from another app (a list of content Uris). */
interface ChatForwardedFilesHandler {
    fun onFilesPicked(files: Any)
}
