/*
 * Reacts to the chats view model's observed values, switching on kind. It handles the loading
 * flag, the conversation list, availability changes, full-screen and snackbar errors, a deferred
 * task on the content view, and a plain availability label. Each value is cast to the type its
 * kind expects.
 */
package app.chats

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.ixtalia.domain.common.BaseModel
import hk.CancelHandler
import app.dispatch10.PendingTask
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.screen.common.mutenotifications.MuteNotificationsDialog
import app.support2.ViewUtils

class ChatsFragmentObserver(
    private val fragment: ChatsListFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val isLoading = value as Boolean
                if (isLoading) {
                    val progressBar = fragment.viewBinding.progressLayout.progressBar as ProgressBar
                    ViewUtils.showView(progressBar)
                } else {
                    val progressBar = fragment.viewBinding.progressLayout.progressBar as ProgressBar
                    // INVISIBLE rather than GONE keeps the progress bar's layout space when
                    // loading ends.
                    progressBar.visibility = View.INVISIBLE
                }
            }

            1 -> {
                // The emitted list replaces chatItems completely, and any visible error is hidden
                // before the content is shown.
                val conversations = value as List<BaseModel?>
                val chatItems = fragment.chatItems
                fragment.errorHelper?.hideError()
                chatItems.clear()
                chatItems.addAll(conversations)
                fragment.chatListAdapter?.d()
                fragment.setContentVisible(true)
            }

            2 -> {
                val availabilityStatus = value as Availability
                when (availabilityStatus) {
                    // AVAILABLE and ON_CALL both show the available label and ask wootricViewer
                    // for a survey keyed by the view model's surveyUserId.
                    Availability.AVAILABLE, Availability.ON_CALL -> {
                        fragment.showAvailabilityStatus(R.string.availability_available, true)
                        val surveyUserId = fragment.viewModel.surveyUserId
                        fragment.wootricViewer
                            .showSurvey(surveyUserId, "10.3.1", "Marked as Available from Unavailable")
                    }

                    // Going unavailable opens MuteNotificationsDialog. The chosen duration goes to
                    // ChatsFragmentCallback.setUnavailableDuration, which ignores the kind 6
                    // passed here.
                    Availability.UNAVAILABLE -> {
                        fragment.showAvailabilityStatus(R.string.availability_unavailable, false)
                        val dialog = MuteNotificationsDialog(fragment.requireContext())
                        dialog.durationListener = ChatsFragmentCallback(fragment, 6)
                        dialog.setOnCancelListener(CancelHandler(1, fragment))
                        dialog.show()
                    }
                }
            }

            3 -> {
                // A full-screen error hides both the content and the availability group, and the
                // error may be null.
                val error = value as Throwable?
                fragment.errorHelper?.showError(ChatsListFragment.TAG, error)
                fragment.setContentVisible(false)
                fragment.viewBinding.availabilityGroup.visibility = View.INVISIBLE
            }

            4 -> {
                // This error path only shows a snackbar, so the content stays visible.
                val error = value as Throwable?
                ErrorHelper.showErrorSnackbar(
                    ChatsListFragment.TAG,
                    fragment.viewBinding.root,
                    fragment.requireContext(),
                    error
                )
            }

            5 -> {
                // Kind 5 ignores the value and posts a PendingTask, which runs after the content
                // view's queued work.
                fragment.viewBinding.contentView.post(PendingTask(28, fragment))
            }

            else -> {
                val status = value as Availability
                when (status) {
                    // Unlike kind 2, only AVAILABLE shows the available label here, so ON_CALL is
                    // shown as unavailable.
                    Availability.AVAILABLE -> fragment.showAvailabilityStatus(R.string.availability_available, true)
                    else -> fragment.showAvailabilityStatus(R.string.availability_unavailable, false)
                }
            }
        }
    }
}
