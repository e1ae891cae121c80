// The names SwitchedLambda's invite-link branch (kind 4) reads the edit team screen by, over the
// members the screen and its view model hold.
package app.core2

import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseAnalyticsEvents
import app.editteam.EditTeamViewModel
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity

/** The screen's view model. */
internal fun EditTeamActivity.I(): EditTeamViewModel = viewModel

/** The view model's analytics. */
internal val EditTeamViewModel.j: FirebaseAnalyticsEvents
    get() = eventTracker

/** Logs one named event. */
internal fun FirebaseAnalyticsEvents.i(eventName: String) = logEvent(eventName)

/** The invite link to share, which the screen observes. */
internal val EditTeamViewModel.z
    get() = shareLinkData

/** Sets the value (from any thread). */
internal fun <T> MutableLiveData<T>.k(value: T) = postValue(value)
