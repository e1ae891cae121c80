package app.forum.edit

import app.saver.UseCaseExecutor
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity

/** A forum member, by user id. */
typealias ContactModel = Long

/** The request the executor runs next. */
internal var UseCaseExecutor.parameters: Any?
    get() = request
    set(value) {
        request = value
    }

/** The forum screen's view model. */
internal val EditForumActivity.editForumViewModel: EditTeamViewModel
    get() = viewModel.value

/** The forum screen's user preferences, made on first use. */
internal val EditForumActivity.preferencesLazy
    get() = preferences

/** The remote configuration the forum screen checks its flags in. */
internal val EditTeamViewModel.featureFlags: routing.ChatRouter
    get() = sessionStore

/** The view model's subscriptions, disposed when it is cleared. */
internal val EditTeamViewModel.disposables
    get() = subscriptions

/** The Rx team update (the path taken when team use cases are off). */
internal val EditTeamViewModel.teamUpdater
    get() = updateTeamUseCase

internal val EditTeamViewModel.schedulerProvider
    get() = schedulers

/** A join or leave of a forum, from the forum info screen. */
internal fun app.analytics.FirebaseAnalyticsEvents.trackForumMembership(userId: Long, teamId: Long, itemId: String, itemName: String) {
    val params = android.os.Bundle()
    params.putString("item_id", itemId)
    params.putString("item_name", itemName)
    params.putLong("conversation_id", teamId)
    params.putLong("user_id", userId)
    firebaseAnalytics.logEvent("forum_membership", params)
}
