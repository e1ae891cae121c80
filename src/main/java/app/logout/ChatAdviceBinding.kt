package app.logout

import components.AppComponentHolder
import uk.co.lanridor.screen.chat.publicteam.activity.ChatAdviceActivity

/**
 * The advice chat screen as the advice-created callback (CallbackObserver type 7) reaches it: the
 * screen opened before the advice had a conversation, so its chat view takes the new conversation's
 * id and starts on it.
 */
internal val ChatAdviceActivity.viewBinding: ChatAdviceBinding get() = ChatAdviceBinding(this)

internal class ChatAdviceBinding(activity: ChatAdviceActivity) {
    val chatView = AdviceChatView(activity)
}

internal class AdviceChatView(private val activity: ChatAdviceActivity) {
    /** The advice's conversation id. */
    var chatId: String? = null

    /** Swaps the screen's presenter for one on the conversation and starts its polling. */
    fun init() {
        val view = activity.adviceView
        val old = view.presenter ?: return
        old.onViewPaused()
        val presenter = AppComponentHolder(
            view, chatId, old.teamId, old.chatId, old.chatRouter, old.getLastActivityUseCase,
            old.useCaseExecutor, old.schedulers
        )
        view.presenter = presenter
        presenter.onViewResumed()
    }
}
