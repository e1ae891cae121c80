package chat.hint

/** Events of the chat's hint rows: dismissing a hint and retrying a failed message. */
interface ChatHintEventHandler {
    fun onHintDismissed()

    fun onRetry(text: String)
}
