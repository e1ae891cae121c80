package app.chat.data

/** Where a chat's unsent message text (its draft) is kept; ChatDraftStore reads it from here. */
interface ChatDataSource {

    /** The draft kept for the chat, or null when there is none. */
    fun loadDraft(): String?
}
