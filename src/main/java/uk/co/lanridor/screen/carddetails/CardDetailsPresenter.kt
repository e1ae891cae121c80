/*
 * Keeps the state of one card's details screen and turns user actions into changes to that card.
 * It loads the card through use cases and copies the title, patient fields and both task lists
 * into CardDetailsActivity.CardDetailsView. It edits tasks in memory and marks them unsaved
 * through dirty. Background work runs on Schedulers.io, and results go to CardDetailsObserver,
 * CompleteTaskObserver or UpdateCardObserver, which write back card, saving and dirty. Call order
 * matters: resume loads the card once and caches it, pause cancels pending subscriptions and saves
 * unsaved edits, and destroy disposes everything. On a back press the dirty and saving flags
 * decide whether the screen finishes, saves, deletes the card or asks first.
 */
package uk.co.lanridor.screen.carddetails

import ixnevio.SchedulerExtensions as AdviceUtils
import app.analytics.FirebaseAnalyticsEvents
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import app.barcode.CardDetailsViewContract
import barcode.MenuItemsVisibility
import app.barcode.MultiFormatBarCodeParser
import app.barcode.PipeBarCodeParser
import app.barcode.TaskToggleCallable
import app.cards.CardsHandler
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.api.common.model.task.TaskModel
import com.ixtalia.api.common.model.user.CompletedByUserModel
import com.ixtalia.preferences.Preferences
import com.ixtalia.utils.common.Formatter
import app.diff.ListDiffCallback
import helpers.ImageFileHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicLong
import log.Logger2
import com.ixtalia.files.domain.usecase.SingleUseUrlUseCase
import scheduler.AppSchedulerProvider
import scheduler.SchedulerProvider
import app.chat.ui.CompletionListener
import uk.co.lanridor.R
import uk.co.lanridor.usecase.cards.DeleteCardUseCase
import uk.co.lanridor.usecase.cards.LoadCardDetailsUseCase
import uk.co.lanridor.usecase.cards.SaveCardLocalUseCase
import uk.co.lanridor.usecase.cards.UpdateCardUseCase
import uk.co.lanridor.usecase.patients.UpdatePatientUseCase

class CardDetailsPresenter(
    @JvmField
    val view: CardDetailsViewContract,
    val cardId: Long,
    val loadCardUseCase: LoadCardDetailsUseCase,
    val updateCardUseCase: UpdateCardUseCase,
    val deleteCardUseCase: DeleteCardUseCase,
    @JvmField
    val saveCardLocalUseCase: SaveCardLocalUseCase,
    val updatePatientUseCase: UpdatePatientUseCase,
    val getSingleUseUrl: SingleUseUrlUseCase,
    schedulers: AppSchedulerProvider,
    @JvmField
    val scheduler: FirebaseAnalyticsEvents
) : CompletionListener {

    /**
     * card stays null until the load observer sets it. Most methods dereference it with !!, so
     * they must only run after a successful load.
     */
    @JvmField
    var card: CardModel? = null
    /**
     * disposables is cleared on pause and disposed on destroy. Once disposed, a
     * CompositeDisposable disposes anything added to it straight away.
     */
    @JvmField
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The counter of this CardsHandler is cast to AtomicLong to hand out ids for new empty tasks.
     */
    val listCache = CardsHandler(12)
    /**
     * noImages starts true. It is replaced from the patient's image count on load, or through
     * isFilesEmpty.
     */
    var noImages = true
    /**
     * resumed is true between loadCard and onComplete2. CardDetailsObserver reads it to decide
     * whether a failed save may hide the progress indicator.
     */
    @JvmField
    var resumed = false
    /**
     * Every task edit sets dirty. A successful save clears it in CardDetailsObserver action 2.
     */
    @JvmField
    var dirty = false
    /**
     * saving is true while an update is running. It stops back press and pause from starting a
     * second save.
     */
    @JvmField
    var saving = false
    @JvmField
    var backPressed = false
    /**
     * Menu visibility stays NONE until a load succeeds. The load observer then picks ALL or
     * PATIENT_ONLY, and updateMenuItems applies it.
     */
    var menuItemsVisibility = MenuItemsVisibility.NONE
    val schedulers: SchedulerProvider = schedulers

    /**
     * @return diffs of the uncompleted and the completed task lists
     */
    fun getTaskPairs() = Pair<DiffUtil.DiffResult, DiffUtil.DiffResult>(
        getUncompletedTasksPage(),
        DiffUtil.calculateDiff(
            ListDiffCallback(
                (view as CardDetailsActivity.CardDetailsView).completedTasks, card!!.completedTasks,
                0
            )
        )
    )

    /**
     * @return diff between the shown and the card's uncompleted tasks
     */
    fun getUncompletedTasksPage(): DiffUtil.DiffResult {
        // calculateDiff runs on the calling thread, and it reads the adapter's backing list as the
        // old side of the diff.
        return DiffUtil.calculateDiff(
            ListDiffCallback(
                (view as CardDetailsActivity.CardDetailsView).uncompletedTasks,
                card!!.uncompletedTasks,
                1
            )
        )
    }

    fun deleteCard() {
        // The delete result goes to CardDetailsObserver action 1, which closes the screen on
        // success or shows a snackbar on failure.
        view.showProgress()
        val single = deleteCardUseCase.run(cardId)
        val observer =
            AdviceUtils.observeOnMain(schedulers as AppSchedulerProvider, single.subscribeOn(Schedulers.io()))
                .subscribeWith(CardDetailsObserver(this, 1))
        disposables.add(observer)
    }

    fun onBackPressed() {
        backPressed = true
        // For an editable card: if it is complete and its uncompleted list is empty, the card is
        // deleted when its completed list is empty too, and otherwise the user is asked whether to
        // discard or keep it. For example, a valid card with 0 open and 2 done tasks shows the
        // dialog. In any other case the screen finishes when nothing is dirty, or starts a save
        // when none is running. If a save is already running, nothing happens.
        if (card != null && card!!.editable) {
            val isComplete = ImageFileHelper.isCardValid(card!!) &&
                ImageFileHelper.isPatientComplete(card!!.patient, noImages)
            val isIncompleteCard = ImageFileHelper.isTaskListEmpty(card!!.uncompletedTasks)
            val isAllTasksDeleted = ImageFileHelper.isTaskListEmpty(card!!.completedTasks)
            if (isComplete && isIncompleteCard) {
                if (isAllTasksDeleted) {
                    deleteCard()
                } else {
                    val cardDetailsView = view as CardDetailsActivity.CardDetailsView
                    val activity = cardDetailsView.activity
                    val dialog = AlertDialog.Builder(
                        activity,
                        R.style.RedesignedDialogTheme
                    )
                        .setMessage(R.string.card_common_no_tasks_dialog_message)
                        .setPositiveButton(
                            R.string.discard,
                            CardDetailsDialogClickListener(cardDetailsView, 1)
                        )
                        .setNegativeButton(
                            R.string.keep,
                            CardDetailsDialogClickListener(cardDetailsView, 2)
                        )
                        .create()
                    activity.dialog = dialog
                    dialog.show()
                }
            } else if (!dirty) {
                view.finishScreen()
            } else if (!saving) {
                saveCard()
            }
        } else {
            // A card that is not loaded or not editable has nothing to save, so the screen simply
            // closes.
            view.finishScreen()
        }
    }

    fun showCardDetails() {
        val title = card!!.title
        val subtitle = card!!.subtitle
        val dob = card!!.patient.dob
        val patientId = card!!.patient.patientIdentificator
        val cardDetailsView = view as CardDetailsActivity.CardDetailsView
        cardDetailsView.titleView!!.setText(title)
        cardDetailsView.subtitleView!!.setText(subtitle)
        cardDetailsView.patientDobView!!.text = Formatter.formatPatientDob(dob)
        // An empty patient identifier clears the field. Otherwise the id is shown through the
        // R.string.id format.
        cardDetailsView.patientHospitalIdView!!.text =
            if (TextUtils.isEmpty(patientId)) null else cardDetailsView.activity.getString(
                R.string.id,
                patientId
            )
    }

    /**
     * ALL shows all four items, PATIENT_ONLY shows only the patient profile item, and NONE hides
     * all four. When deleteMenuItem is null, none of the items are changed.
     */
    fun updateMenuItems() {
        when (menuItemsVisibility) {
            MenuItemsVisibility.ALL -> {
                val cardDetailsView = view as CardDetailsActivity.CardDetailsView
                val deleteMenuItem = cardDetailsView.deleteMenuItem
                if (deleteMenuItem != null) {
                    deleteMenuItem.isVisible = true
                    cardDetailsView.scanMenuItem.isVisible = true
                    cardDetailsView.emailMenuItem.isVisible = true
                    cardDetailsView.patientProfileMenuItem.isVisible = true
                }
            }
            MenuItemsVisibility.PATIENT_ONLY -> {
                val cardDetailsView = view as CardDetailsActivity.CardDetailsView
                val deleteMenuItem = cardDetailsView.deleteMenuItem
                if (deleteMenuItem != null) {
                    deleteMenuItem.isVisible = false
                    cardDetailsView.scanMenuItem.isVisible = false
                    cardDetailsView.emailMenuItem.isVisible = false
                    cardDetailsView.patientProfileMenuItem.isVisible = true
                }
            }
            MenuItemsVisibility.NONE -> {
                val cardDetailsView = view as CardDetailsActivity.CardDetailsView
                val deleteMenuItem = cardDetailsView.deleteMenuItem
                if (deleteMenuItem != null) {
                    deleteMenuItem.isVisible = false
                    cardDetailsView.scanMenuItem.isVisible = false
                    cardDetailsView.patientProfileMenuItem.isVisible = false
                    cardDetailsView.emailMenuItem.isVisible = false
                }
            }
            else -> throw IllegalArgumentException("Unknown menuItemsVisibility")
        }
    }

    fun loadCard() {
        // resumed is set before the branch so observers treat the screen as active. A cached card
        // is redrawn rather than fetched again.
        resumed = true
        if (card == null) {
            view.showProgress()
            val single = loadCardUseCase.run(cardId)
            val observer = single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CardDetailsObserver(this, 0))
            disposables.add(observer)
        } else if (saving) {
            view.showProgress()
        } else {
            showTasks()
            view.hideProgress()
        }
    }

    fun completeTask(task: TaskModel) {
        Logger2.info("p", "completeTask: $task")
        view.showProgress()
        // The task is changed in place before the background toggle runs, marked done with the
        // current time and the display name from Preferences.
        dirty = true
        task.isCompleted = true
        task.modifiedAt = System.currentTimeMillis()
        task.completedAt = System.currentTimeMillis()
        val completedBy = CompletedByUserModel()
        completedBy.displayName = Preferences.userDisplayName
        task.completedBy = completedBy

        // The row position is taken before the toggle moves the task, so CompleteTaskObserver gets
        // the row the task was in.
        val position = ImageFileHelper
            .indexOfTask(card!!.uncompletedTasks, task.id)
        val single = Single.fromCallable(TaskToggleCallable(this, task, 1))
        val observer =
            single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CompleteTaskObserver(this, task, position))
        disposables.add(observer)
    }

    fun uncompleteTask(task: TaskModel?) {
        Logger2.info("p", "uncompleteTask: $task")

        // Only tasks that are not already in the uncompleted list
        if (task != null && ImageFileHelper.indexOfTask(
                card!!.uncompletedTasks,
                task.id
            ) == -1
        ) {
            val cardDetailsView = view as CardDetailsActivity.CardDetailsView

            cardDetailsView.showProgress()
            // Focus is dropped before the lists change, so no stale row keeps focus or the
            // keyboard.
            cardDetailsView.uncompletedAdapter.focusedPosition = -1
            val currentFocus = cardDetailsView.activity.currentFocus
            if (currentFocus != null) {
                currentFocus.clearFocus()
            }
            dirty = true
            task.isCompleted = false
            task.completedBy = null
            task.completedAt = null
            task.modifiedAt = System.currentTimeMillis()
            val single = Single.fromCallable(TaskToggleCallable(this, task, 0))
            val observer =
                single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CardDetailsObserver(this, 3))
            disposables.add(observer)
        }
    }

    fun saveCard() {
        view.showProgress()
        saving = true
        // saveCard reports to UpdateCardObserver, while updateCardTask calls the same use case but
        // reports to CardDetailsObserver action 2. Neither subscription is added to disposables,
        // so onComplete2's clear does not cancel them.
        val single = updateCardUseCase.run(card!!)
        AdviceUtils.observeOnMain(schedulers as AppSchedulerProvider, single.subscribeOn(Schedulers.io()))
            .subscribe(UpdateCardObserver(this))
    }

    fun updateCardTask() {
        view.showProgress()
        saving = true
        val single = updateCardUseCase.run(card!!)
        AdviceUtils.observeOnMain(schedulers as AppSchedulerProvider, single.subscribeOn(Schedulers.io()))
            .subscribe(CardDetailsObserver(this, 2))
    }

    /**
     * Stops pending work and saves unsaved changes
     */
    override fun onComplete2() {
        // resumed is set to false first, so a save that fails afterwards leaves the progress
        // indicator alone. clear cancels pending loads, deletes and toggles. Then any unsaved
        // edits are saved, unless a save is already running.
        resumed = false
        disposables.clear()
        if (dirty && !saving) {
            saveCard()
        }
    }

    /**
     * Shows the card details and both task lists
     */
    fun showTasks() {
        // This is a full redraw: the view lists are replaced and the adapters refreshed, with no
        // diff. It is used after a load, when the old rows do not matter.
        showCardDetails()

        // Uncompleted
        val uncompletedTasks = card!!.uncompletedTasks
        val cardDetailsView = view as CardDetailsActivity.CardDetailsView
        cardDetailsView.uncompletedTasks.clear()
        cardDetailsView.uncompletedTasks.addAll(uncompletedTasks)
        cardDetailsView.uncompletedAdapter.refresh()

        // Completed
        val completedTasks = card!!.completedTasks
        cardDetailsView.completedTasks.clear()
        cardDetailsView.completedTasks.addAll(completedTasks)
        cardDetailsView.completedAdapter.refresh()
        cardDetailsView.noCompletedTasksCurrentlyLabel!!.visibility =
            if (completedTasks.isEmpty()) View.VISIBLE else View.GONE
    }

    fun addEmptyTaskAfter(task: TaskModel) {
        Logger2.info("p", "addEmptyTaskAfter: $task")
        // dirty is set even when the task is not found, and in that case nothing else changes.
        dirty = true

        val position = ImageFileHelper
            .indexOfTask(card!!.uncompletedTasks, task.id)
        if (position != -1) {
            // New tasks get a temporary negative id
            card!!.uncompletedTasks.add(position + 1, TaskModel().apply {
                // incrementAndGet gives each new task a distinct id within this presenter, even
                // when two calls come close together.
                id = -(listCache.counter as AtomicLong).incrementAndGet()
            })
            val cardDetailsView = view as CardDetailsActivity.CardDetailsView
            cardDetailsView.uncompletedAdapter.focusedPosition = position + 1
            cardDetailsView.updateTasks(card!!.uncompletedTasks, getUncompletedTasksPage())
        }
    }

    fun deleteUncompletedTask(task: TaskModel?) {
        val cardDetailsView = view as CardDetailsActivity.CardDetailsView
        Logger2.info("p", "deleteUncompletedTask: $task")
        if (task != null) {
            dirty = true
            val position = ImageFileHelper
                .indexOfTask(card!!.uncompletedTasks, task.id)
            // The deleted row must currently be laid out, because the holder lookup is asserted
            // non-null. Its focus is cleared before it disappears.
            val container = cardDetailsView
                .uncompletedTasksRecyclerView!!.findViewHolderForAdapterPosition(position)!!
                .itemView
            container.clearFocus()
            // The row next to the deleted one is refreshed: the row below (1) when the first row
            // is deleted, otherwise the row above. For example, deleting row 3 refreshes row 2.
            if (position == 0) {
                if (card!!.uncompletedTasks.size > 1) {
                    cardDetailsView.refreshTask(1)
                }
            } else {
                cardDetailsView.refreshTask(position - 1)
            }
            // The task is removed from the card before the diff is computed, so the diff sees the
            // new list against the old rows.
            card!!.uncompletedTasks.remove(task)
            cardDetailsView.updateTasks(card!!.uncompletedTasks, getUncompletedTasksPage())
        } else {
            Logger2.info("p", "deleteUncompletedTask: change ignored")
        }
    }

    /**
     * @param task    to update text
     * @param content new text of the task
     */
    fun taskTextChanged(task: TaskModel?, content: String) {
        Logger2.info("p", "taskTextChanged: $content")
        // An unchanged text or a null task leaves dirty alone, so echoed text events do not
        // trigger a save.
        if (task != null && !content.equals(task.content)) {
            dirty = true
            task.content = content
        } else {
            Logger2.info("p", "taskTextChanged: change ignored")
        }
    }

    /** The export use case, by the name the screen reads it. */
    val singleUseUrlUseCase: SingleUseUrlUseCase
        get() = getSingleUseUrl

    /**
     * analytics exposes the FirebaseAnalyticsEvents passed in as the scheduler constructor
     * parameter.
     */
    val analytics: FirebaseAnalyticsEvents
        get() = scheduler

    /** New tasks take their temporary ids from this counter (listCache's AtomicLong). */
    val taskIdGenerator: CardsHandler
        get() = listCache

    /** Set from the patient profile's files result; the same flag as noImages. */
    var isFilesEmpty: Boolean
        get() = noImages
        set(value) {
            noImages = value
        }

    /** A task added from the screen is an unsaved edit. */
    var newTaskAdded: Boolean
        get() = dirty
        set(value) {
            dirty = value
        }

    fun refreshCard() = showCardDetails()

    fun updateMenu() = updateMenuItems()

    /**
     * resume loads the card, and pause stops work and saves. They are expected to alternate, with
     * destroy called last.
     */
    fun resume() = loadCard()

    fun pause() = onComplete2()

    fun destroy() = disposables.dispose()

    companion object {
        @JvmField
        val actionItems = ArrayList<app.barcode.BarCodeParser>()

        init {
            actionItems.add(PipeBarCodeParser(0))
            actionItems.add(PipeBarCodeParser(1))

            actionItems.add(MultiFormatBarCodeParser(0))
            actionItems.add(MultiFormatBarCodeParser(1))
            actionItems.add(MultiFormatBarCodeParser(2))
        }
    }
}
