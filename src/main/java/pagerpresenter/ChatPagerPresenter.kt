package pagerpresenter

import app.camera2.SessionRegistry
import cq.DisposableBag
import uk.co.lanridor.screen.chat.pager.activity.ChatPagerActivity
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase

/**
 * The pager chat screen's presenter: the pager and conversation shown (chatId), its view, the
 * last-activity use case (useCase) that the screen polls through app.chat.pager.LastActivityHandler,
 * and the subscriptions it keeps while shown.
 */
class ChatPagerPresenter(
    view: ChatPagerActivity.ChatPagerView,
    @JvmField val pagerUuid: String?,
    conversationId: String?,
    getLastActivityUseCase: GetLastActivityUseCase,
    @JvmField val schedulerProvider: Any,
) : SessionRegistry() {
    init {
        this.view = view
        this.chatId = conversationId
        this.useCase = getLastActivityUseCase
        this.disposables = DisposableBag()
    }

    /** Ends the last-activity polling started when the screen was shown. */
    fun stopTimer() {
        (disposables as DisposableBag).clear()
    }
}
