package pagerpresenter

import cq.DisposableBag
import uk.co.lanridor.screen.chat.pager.activity.ChatPagerActivity
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase

/**
 * The pager chat screen's presenter: the pager and conversation shown, the last-activity use case
 * the screen polls, and the subscriptions it keeps while shown.
 */
class ChatPagerPresenter(
    @JvmField val view: ChatPagerActivity.ChatPagerView,
    @JvmField val pagerUuid: String?,
    @JvmField val conversationId: String?,
    @JvmField val getLastActivityUseCase: GetLastActivityUseCase,
    @JvmField val schedulerProvider: Any,
) {
    @JvmField
    val disposables = DisposableBag()

    /** Ends the last-activity polling started when the screen was shown. */
    fun stopTimer() {
        disposables.clear()
    }
}
