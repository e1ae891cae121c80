/*
 * Acts as one Observer class for three OnboardingActivity data streams, picked by kind. Kinds 0
 * and 1 store the emitted list in items or displayedItems and push it to the adapter at once. Any
 * other kind follows the registration ViewState: it shows progress while loading, tracks and
 * restarts the app on success, and shows a snackbar on error.
 */
package onboarding

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import app.chat.ui.AppNavigation
import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.screen.onboarding.OnboardingActivity

/** Observers of OnboardingActivity, chosen by kind: the two item lists and the registration state. */
class OnboardingStateObserver(
    private val activity: OnboardingActivity,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val value = data as List<Any>
                // The list stays on the activity so OnboardingNavigator can put it back in the
                // adapter when the role screen is reached again.
                activity.items = value
                activity.adapter.setItems(value)
            }

            1 -> {
                val value = data as List<Any>
                activity.displayedItems = value
                activity.adapter.setItems(value)
            }

            else -> {
                // A null value or any type other than ViewState makes this cast throw.
                val viewState = data as ViewState
                when (viewState) {
                    ViewState.Loading -> {
                        // Loading only shows the progress bar; it is hidden again by hideProgress
                        // in the success and error branches.
                        activity.dataBinding.loadingLayout.progressBar.visibility = View.VISIBLE
                    }

                    ViewState.Success -> {
                        activity.hideProgress()
                        // Completed registration is tracked before restartApp, which is the last
                        // step of this branch.
                        activity.navigationLazy.value.trackCompleteRegistrationEvent(activity)
                        AppNavigation.restartApp(activity)
                    }

                    is ViewState.Error -> {
                        activity.hideProgress()
                        // A case-insensitive substring match on connection_error replaces the raw
                        // message with the localized no-network text. Any other message is shown
                        // as it was received.
                        if (viewState.message.contains("connection_error", true)) {
                            Snackbar.make(
                                activity.dataBinding.root,
                                activity.dataBinding.root.resources.getText(R.string.error_no_network_connection_error),
                                Snackbar.LENGTH_LONG,
                            ).show()
                        } else {
                            Snackbar.make(
                                activity.dataBinding.root,
                                viewState.message,
                                Snackbar.LENGTH_LONG,
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
