package directchat

import app.analytics.FirebaseAnalyticsEvents
import cq.DisposableBag
import scheduling.SchedulerProvider
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivity
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase
import uk.co.lanridor.usecase.users.LoadUserUseCase

/**
 * The direct chat screen's presenter: the conversation, its recipients, the use cases the screen
 * runs (last activity, the call action's user lookup) and the subscriptions it keeps while shown.
 */
class SettingsFragmentStatePresenter(
    @JvmField val view: ChatDirectActivity.ChatDirectView,
    @JvmField val recipientIds: List<Long>,
    @JvmField val conversationId: String?,
    @JvmField val loadUserUseCase: LoadUserUseCase,
    @JvmField val getLastActivityUseCase: GetLastActivityUseCase,
    @JvmField val analytics: FirebaseAnalyticsEvents,
    @JvmField val schedulers: SchedulerProvider,
) {
    @JvmField
    val disposables = DisposableBag()

    /** The other user's chat id, whose last activity the screen shows: the conversation's id. */
    val recipientId: String? get() = conversationId

    /** Ends the polling and lookups started while the screen was shown. */
    fun onPause() {
        disposables.clear()
    }
}
