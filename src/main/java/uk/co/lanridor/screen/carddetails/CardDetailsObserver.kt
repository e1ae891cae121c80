/*
 * Applies the outcome of one asynchronous card-screen call to the presenter's state and to
 * CardDetailsActivity.CardDetailsView. The integer action given at construction picks the branch
 * in both callbacks: 0 is the card load, 1 a delete, 2 a save through updateCardTask, 3 an
 * uncompleted task, and any other value a patient update. onSuccess casts the emitted value to the
 * type that branch expects, so the action must match the Single it is subscribed to. Both
 * callbacks write flags such as saving, dirty and menuItemsVisibility back into the presenter,
 * which reads them on later back presses and lifecycle calls.
 */
package uk.co.lanridor.screen.carddetails

import android.content.Context
import android.util.Pair
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.DiffUtil
import barcode.FocusElement
import barcode.MenuItemsVisibility
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.api.common.model.patient.PatientModel
import helpers.ImageFileHelper
import io.reactivex.observers.DisposableSingleObserver
import log.Logger2
import uk.co.lanridor.common.error.ErrorHelper

/**
 * Each instance serves one subscription. Both callbacks cast presenter.view to CardDetailsView, so
 * it only works with that view implementation.
 */
class CardDetailsObserver(val presenter: CardDetailsPresenter, val action: Int) : DisposableSingleObserver<Any>() {
    override fun onError(throwable: Throwable) {
        val view = presenter.view as CardDetailsActivity.CardDetailsView
        when (action) {
            0 -> {
                Logger2.error("p", "loadCard: onError: ", throwable)
                view.hideProgress()
                // A failed load shows no menu items, because there is no card to act on.
                presenter.menuItemsVisibility = MenuItemsVisibility.NONE
                presenter.updateMenuItems()
                // If ErrorHelper.isNotConnectionError returns true for this card and error, the
                // screen's error handler shows it. Otherwise only a snackbar on the root view
                // reports it.
                if (ErrorHelper.isNotConnectionError(presenter.card, throwable)) {
                    view.errorHandler.showError("CardDetailsActivity", throwable)
                } else {
                    ErrorHelper.showErrorSnackbar("CardDetailsActivity", view.rootView!!, view.activity, throwable)
                }
            }
            3 -> {
                Logger2.error("p", "uncompleteTask: onError: ", throwable)
                view.hideProgress()
                ErrorHelper.showErrorSnackbar("CardDetailsActivity", view.rootView!!, view.activity, throwable)
            }
            2 -> {
                Logger2.error("p", "updateCardTask: onError: ", throwable)
                // Resetting saving lets onBackPressed or onComplete2 start another save. dirty
                // stays true, so the unsaved edits are retried on that save.
                presenter.saving = false
                // A failed save can finish after pause, and onComplete2 clears resumed first. The
                // progress indicator is only touched while the screen is resumed.
                if (presenter.resumed) {
                    view.hideProgress()
                }
            }
            1 -> {
                Logger2.error("p", "deleteCardConfirmClicked: onError: ", throwable)
                view.hideProgress()
                ErrorHelper.showErrorSnackbar("CardDetailsActivity", view.rootView!!, view.activity, throwable)
            }
            else -> {
                Logger2.error("p", "updatePatient: error: ", throwable)
                view.hideProgress()
                ErrorHelper.showErrorSnackbar("CardDetailsActivity", view.rootView!!, view.activity, throwable)
            }
        }
    }

    override fun onSuccess(result: Any) {
        val view = presenter.view as CardDetailsActivity.CardDetailsView
        when (action) {
            0 -> {
                val card = result as CardModel
                Logger2.info("p", "loadCard: onSuccess")
                presenter.card = card
                // onBackPressed later passes this flag to isPatientComplete. For example, a
                // patient with an image count of 0 gives noImages = true.
                presenter.noImages = card.patient.getImagesCount() == 0
                // For a read-only card, updateMenuItems with PATIENT_ONLY leaves only the patient
                // profile item visible. Every task is marked not editable before showTasks fills
                // the adapters.
                if (presenter.card!!.editable) {
                    presenter.menuItemsVisibility = MenuItemsVisibility.ALL
                } else {
                    // Read-only card: disable editing
                    presenter.menuItemsVisibility = MenuItemsVisibility.PATIENT_ONLY
                    view.titleView!!.isEnabled = false
                    view.subtitleView!!.isEnabled = false

                    // Patient
                    view.patientDobView!!.isEnabled = false
                    view.patientHospitalIdView!!.isEnabled = false
                    view.newTaskButton!!.isEnabled = false

                    // Tasks
                    for (task in card.completedTasks) {
                        task.setEditable(false)
                    }

                    for (task in card.uncompletedTasks) {
                        task.setEditable(false)
                    }
                }
                presenter.updateMenuItems()

                // Tasks
                presenter.showTasks()
                if (view.focusElement != null) {
                    when (view.focusElement) {
                        FocusElement.TITLE -> view.titleView!!.requestFocus()
                        FocusElement.SUBTITLE -> view.subtitleView!!.requestFocus()
                        FocusElement.TASK -> {
                            val focusedTaskId = view.focusedTaskId
                            // A focusedTaskId of -1 means no particular task was asked for, so the
                            // first uncompleted row takes focus. Any other id is looked up by its
                            // position in the view's uncompleted list.
                            if (focusedTaskId == -1L) {
                                view.uncompletedAdapter.focusedPosition = 0
                            } else {
                                val focusedTaskPosition = ImageFileHelper.indexOfTask(view.uncompletedTasks, focusedTaskId)
                                view.uncompletedAdapter.focusedPosition = focusedTaskPosition
                            }
                        }
                        else -> Logger2.info("CardDetailsActivity", "Unknown focus element: " + view.focusElement)
                    }
                    // Clearing the request stops a later load from moving focus again. The soft
                    // keyboard is only requested when a focus element was pending.
                    view.focusElement = null

                    // Keyboard
                    val rootView = view.rootView!!
                    val imm = rootView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(rootView, InputMethodManager.SHOW_IMPLICIT)
                }
                view.hideProgress()
            }
            3 -> {
                // The first element of the pair is the diff for the uncompleted list and the
                // second is the diff for the completed list, matching the order in getTaskPairs.
                val taskPair = result as Pair<*, *>
                Logger2.info("p", "uncompleteTask: onSuccess")
                val uncompletedTasks = presenter.card!!.uncompletedTasks
                view.updateTasks(uncompletedTasks, taskPair.first as DiffUtil.DiffResult)
                val completedTasks = presenter.card!!.completedTasks
                val completedDiff = taskPair.second as DiffUtil.DiffResult
                // The view's completed list is swapped for the card's list before the diff is
                // dispatched. This way the adapter sees the data the diff was computed against.
                view.completedTasks.clear()
                view.completedTasks.addAll(completedTasks)
                completedDiff.dispatchUpdatesTo(view.completedAdapter)
                // The "no completed tasks" label is shown only when the completed list is empty.
                // For example, 0 tasks gives VISIBLE and 2 tasks gives GONE.
                view.noCompletedTasksCurrentlyLabel!!.visibility =
                    if (!completedTasks.isEmpty()) View.GONE else View.VISIBLE
            }
            2 -> {
                val card = result as CardModel
                Logger2.info("p", "updateCardTask: onSuccess")
                // dirty is cleared only on a successful save, so any edit made since then is saved
                // again on the next save.
                presenter.dirty = false
                presenter.saving = false
                view.hideProgress()
            }
            1 -> {
                val card = result as CardModel
                Logger2.info("p", "deleteCardConfirmClicked: onSuccess")
                view.hideProgress()
                // A successful delete closes the screen. This path is reached from onBackPressed
                // when the card has no tasks at all.
                view.finishScreen()
            }
            else -> {
                val patient = result as PatientModel
                Logger2.info("p", "updatePatient: onSuccess")
                view.hideProgress()
                // The patient profile opens with ids read from the loaded card. presenter.card
                // must already be set here, or the !! calls throw.
                view.openPatientProfile(
                    presenter.cardId,
                    presenter.card!!.patient.id,
                    presenter.card!!.editable,
                    presenter.card!!.teamId,
                    presenter.card!!.userId,
                    ImageFileHelper.isCardValid(presenter.card!!)
                )
            }
        }
    }
}
