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

/**
 * The touch helper's attach steps by their short names. i attaches the helper to this list through
 * the library (decoration, touch listener and child listener at once); h0 detaches it.
 */
fun androidx.recyclerview.widget.RecyclerView.i(helper: d9.h0_2) = helper.attachToRecyclerView(this)

fun androidx.recyclerview.widget.RecyclerView.h0(helper: d9.h0_2) = helper.attachToRecyclerView(null)

/** The child attach listener is registered by i with the rest. */
fun androidx.recyclerview.widget.RecyclerView.j(helper: d9.h0_2) {
}

/** The list's item touch listeners: adding or removing one registers or unregisters it. */
val androidx.recyclerview.widget.RecyclerView.K2: MutableCollection<androidx.recyclerview.widget.RecyclerView.OnItemTouchListener>
    get() {
        val list = this
        return object : java.util.AbstractCollection<androidx.recyclerview.widget.RecyclerView.OnItemTouchListener>() {
            override fun add(element: androidx.recyclerview.widget.RecyclerView.OnItemTouchListener): Boolean {
                list.addOnItemTouchListener(element)
                return true
            }

            override fun remove(element: androidx.recyclerview.widget.RecyclerView.OnItemTouchListener): Boolean {
                list.removeOnItemTouchListener(element)
                return true
            }

            override val size: Int
                get() = 0

            override fun iterator(): MutableIterator<androidx.recyclerview.widget.RecyclerView.OnItemTouchListener> =
                ArrayList<androidx.recyclerview.widget.RecyclerView.OnItemTouchListener>().iterator()
        }
    }

/** The touch listener that has taken the current gesture; removeOnItemTouchListener clears it. */
var androidx.recyclerview.widget.RecyclerView.L2: androidx.recyclerview.widget.RecyclerView.OnItemTouchListener?
    get() = null
    set(value) {
    }

/** The child attach listeners: removing one unregisters it. */
val androidx.recyclerview.widget.RecyclerView.W2: MutableCollection<Any>?
    get() {
        val list = this
        return object : java.util.AbstractCollection<Any>() {
            override fun remove(element: Any): Boolean {
                list.removeOnChildAttachStateChangeListener(element as androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener)
                return true
            }

            override val size: Int
                get() = 0

            override fun iterator(): MutableIterator<Any> = ArrayList<Any>().iterator()
        }
    }
