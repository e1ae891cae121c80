package app.binding

import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment

/** The advice chat fragment's parts its presenter reaches: the message input (inputView). */
class ChatAdviceBinding(fragment: ChatBaseFragment) {

    @JvmField
    val inputView = InputView(fragment)

    /** The send box's text field and send button, turned on or off together. */
    class InputView(private val fragment: ChatBaseFragment) {
        fun enable() = setEnabled(true)

        fun disable() = setEnabled(false)

        private fun setEnabled(enabled: Boolean) {
            val input = fragment.messageInput ?: return
            input.messageInput?.isEnabled = enabled
            // The send button stays off while the text is empty, as the input's watcher keeps it.
            input.sendButton?.isEnabled = enabled && !input.messageInput?.text.isNullOrBlank()
        }
    }
}
