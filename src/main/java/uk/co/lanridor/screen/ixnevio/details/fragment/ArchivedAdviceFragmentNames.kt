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
