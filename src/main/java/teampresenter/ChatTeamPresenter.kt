package teampresenter

import app.analytics.FirebaseAnalyticsEvents
import io.reactivex.disposables.CompositeDisposable
import scheduling.SchedulerProvider
import uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase

/**
 * The team chat screen's presenter: what the screen shows (title, last activity) and the
 * subscriptions it keeps while it is on screen.
 */
class ChatTeamPresenter(
    val view: ChatTeamActivity.ChatTeamView,
    val teamId: Long?,
    val conversationId: String?,
    var title: String?,
    val lastActivityUseCase: GetLastActivityUseCase,
    val schedulerProvider: SchedulerProvider,
    val analytics: FirebaseAnalyticsEvents,
) {
    /** The last-activity polling and the dischargement watch onResume starts; pause ends them. */
    val disposables = CompositeDisposable()

    fun pause() {
        disposables.clear()
    }
}
