/*
 * Ends several unrelated asynchronous actions in one observer: actionId picks the same branch in
 * onError and in onComplete, and that branch casts target, stops the action's progress or loading
 * state, logs, and on error shows it to the user. Branch 0 works through ProgressTracker's
 * counter, so each callback releases one showProgress hold. Branches 2 and 3 update a presenter's
 * view or a view model's error and loading values. The remaining branch ends a logout on the
 * settings screen by cancelling notifications and restarting the app.
 */
package app.presenter

import android.view.View
import ixnevio.ArchivedAdvicePresenter
import app.cache.ListenerRegistry
import uk.co.lanridor.screen.settings.fragment.SettingsFragmentState
import app.chat.ui.AppNavigation
import app.chats.InboxViewModel
import app.logging.Logger2
import app.multi.MultiModeHandler
import app.notification.NotificationHelper
import app.session.SessionClock
import app.settings.ActivityWhatsNewBinding
import io.reactivex.observers.a_2
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.screen.cards.redesigned.activity.CardsListActivity
import uk.co.lanridor.screen.settings.fragment.SettingsActivity

/**
 * One observer serves several actions. actionId decides how target is cast: 0 ProgressTracker, 2
 * ArchivedAdvicePresenter, 3 InboxViewModel, and any other value ActivityWhatsNewBinding. A mismatched pair throws ClassCastException on the first callback.
 */
class ActionObserver(
    val actionId: Int,
    val target: Any,
) : a_2(0) {
    override fun onError(e: Throwable) {
        when (actionId) {
            0 -> {
                val presenter = target as ProgressTracker
                presenter.hideProgress()
                // Reaches the activity through the same view, MultiModeHandler and
                // CardsListActivity chain that ProgressTracker.hideProgress uses, so the snackbar
                // is attached to the cards list container.
                val activity = (presenter.view as MultiModeHandler).third as CardsListActivity
                ErrorHelper.showErrorSnackbar("CardsListActivity", activity.viewBinding.container, activity, e)
            }

            2 -> {
                val cardsListPresenter = target as ArchivedAdvicePresenter

                val logger = ListenerRegistry.defaultListener
                logger.tag("ArchivedAdviceDetailsPr")
                // onError logs at level 6 with the throwable, while onComplete logs at level 4
                // with null.
                logger.log(6, e, "undoCardReassignmentClicked: onError:")

                cardsListPresenter.view.apply {
                    hideProgress()
                    showError(e)
                }
            }

            3 -> {
                val inboxViewModel = target as InboxViewModel
                val logger = ListenerRegistry.defaultListener
                logger.tag("t")
                logger.log(6, e, "changeAvailability: onError: ")

                // Both values are set so the screen gets the error and also leaves its loading
                // state; onComplete clears only loadingData.
                inboxViewModel.errorData.setValue(e)
                inboxViewModel.loadingData.setValue(false)
            }

            else -> {
                val binding = target as ActivityWhatsNewBinding
                val logger = ListenerRegistry.defaultListener
                logger.tag("a")
                logger.log(6, e, "logout: onError")

                // state.activity must be a SettingsActivity; it is cast again below to hide the
                // title after the snackbar is shown.
                val state = binding.state as SettingsFragmentState
                (state.activity as SettingsActivity).let {
                    ErrorHelper.showErrorSnackbar(
                        "SettingsFragment",
                        it.viewBinding.root,
                        it,
                        e,
                    )

                    (state.activity as SettingsActivity).viewBinding.inner.title.visibility = View.GONE
                }
            }
        }
    }

    override fun onComplete() {
        when (actionId) {
            // Drops the counter by one; the progress bar hides only if no other showProgress is
            // still outstanding.
            0 -> (target as ProgressTracker).hideProgress()

            2 -> {
                Logger2.info("ArchivedAdviceDetailsPr", "undoCardReassignmentClicked: onComplete:")

                (target as ArchivedAdvicePresenter).view.hideProgress()
            }

            3 -> {
                val inboxViewModel = target as InboxViewModel
                val logger = ListenerRegistry.defaultListener
                logger.tag("t")
                logger.log(4, null, "changeAvailability: onComplete: ")

                inboxViewModel.loadingData.setValue(false)
            }

            else -> {
                val binding = target as ActivityWhatsNewBinding
                val logger = ListenerRegistry.defaultListener
                logger.tag("a")
                logger.log(4, null, "logout: onComplete")

                val state = binding.state as SettingsFragmentState
                // Cancels all notifications before the restart, then hides the title and restarts
                // the app from the settings activity.
                NotificationHelper(state.activity as SettingsActivity).manager.cancelAll()
                (state.activity as SettingsActivity).apply {
                    viewBinding.inner.title.visibility = View.GONE

                    AppNavigation.restartApp(this)
                }

                // Runs after restartApp returns and resets the session clock's last reset time.
                SessionClock.lastResetTime = 0L
            }
        }
    }
}
