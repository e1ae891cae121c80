package uk.co.lanridor.screen.carddetails

import android.view.View
import app.cards.CardsHandler
import app.ui.base.ItemAdapter
import cardutils.CardUtils
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.api.common.model.patient.PatientModel
import com.ixtalia.api.common.model.task.TaskModel
import helpers.ImageFileHelper
import uk.co.lanridor.common.error.ErrorHelper

/** The card checks the card details screen reads through ImageFileHelper. */
fun ImageFileHelper.isCardValid(card: CardModel): Boolean = CardUtils.isEmpty(card)

fun ImageFileHelper.isPatientComplete(patient: PatientModel?, noImages: Boolean): Boolean =
    CardUtils.isPatientEmpty(patient, noImages)

fun ImageFileHelper.isTaskListEmpty(tasks: List<TaskModel>?): Boolean = tasks.isNullOrEmpty()

/** A kind-12 CardsHandler holds an AtomicLong as its target: the task id counter. */
val CardsHandler.counter: Any?
    get() = target

/** Rebinds every row of a task list. */
fun ItemAdapter.refresh() = notifyDataSetChanged()

/** The adapter's task list. */
val ItemAdapter.items: List<*>
    get() = models

fun ErrorHelper.destroy() = unbind()

fun ErrorHelper.dismiss() = hideError()

/** Shows text as a snackbar on view. */
fun ErrorHelper.Companion.showError(tag: String, view: View?, text: String) = showSnackbar(tag, view!!, text)

/** The scheduler the card export runs on. */
fun scheduling.SchedulerProvider.scheduler() = io()

/** Starts a screen for a result through AppNavigation, which logs it. */
fun app.chat.ui.AppNavigation.Companion.startForResult(activity: android.app.Activity, intent: android.content.Intent, requestCode: Int) =
    startActivityForResult(activity, intent, requestCode)

/** RxJava's CompositeDisposable.add by its short name. */
fun io.reactivex.disposables.CompositeDisposable.a(disposable: io.reactivex.disposables.Disposable) = add(disposable)

/** DiffResult.dispatchUpdatesTo by its short name. */
fun androidx.recyclerview.widget.DiffUtil.DiffResult.b(callback: Any) =
    dispatchUpdatesTo(callback as androidx.recyclerview.widget.ListUpdateCallback)

/** Adapter.notifyDataSetChanged by its short name. */
fun androidx.recyclerview.widget.RecyclerView.Adapter<*>.d() = notifyDataSetChanged()

/** Rebinds one task row (the adapter's onBindViewHolder). */
fun uk.co.lanridor.screen.carddetails.recyclerview.CardDetailsTaskAdapter.l(holder: app.ui.base.ItemViewHolder, position: Int) =
    bindItem(holder, position)

/** RecyclerView.findViewHolderForAdapterPosition by its short name. */
fun androidx.recyclerview.widget.RecyclerView.K(position: Int) = findViewHolderForAdapterPosition(position)
