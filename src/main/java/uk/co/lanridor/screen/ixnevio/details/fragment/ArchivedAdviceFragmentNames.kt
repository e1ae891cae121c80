package uk.co.lanridor.screen.ixnevio.details.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The presenter's disposables: add and clear by their short names (as cq.a_2 names them). */
fun disposables.CompositeDisposable.a(disposable: disposables.Disposable) = add(disposable)

fun disposables.CompositeDisposable.d() = clear()

/** RecyclerView's scroll listener registration by its short names: k adds one, o removes them all. */
fun RecyclerView.k(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)

fun RecyclerView.o() = clearOnScrollListeners()

/** The chat list fills from the bottom, newest message last. */
fun LinearLayoutManager.l1(stackFromEnd: Boolean) {
    this.stackFromEnd = stackFromEnd
}

/** The presenter's schedulers, by the name the fragment reads them. */
val ixnevio.ArchivedAdvicePresenter.rxBus: scheduling.SchedulerProvider
    get() = schedulers

/** Shows the card-reassigned message with an undo action that runs [undoAction]. */
fun helpers.ImageFileHelper.handleResult(tag: String, view: android.view.View, undoAction: () -> Unit) =
    showResult(tag, view, android.view.View.OnClickListener { undoAction() })

/** Undoes the card reassignment the result reports (its undo token), on the presenter's fragment. */
fun ixnevio.ArchivedAdvicePresenter.sendImageToEmail(data: android.content.Intent?) =
    app.ui.listeners2.ClickActionListener(18, view, data).onClick(null)

/** The error snackbar for a fragment whose context or error may already be gone: nothing then. */
fun uk.co.lanridor.common.error.ErrorHelper.Companion.showErrorSnackbar(
    tag: String, view: android.view.View, context: android.content.Context?, throwable: Throwable?
) {
    if (context != null) showErrorSnackbar(tag, view, context, throwable)
}
