package recycler

import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter, as the tab linking code names it. */
typealias AdapterBase = RecyclerView.Adapter<*>

/** The adapter's observers: registerObserver adds a data observer. */
class AdapterObservable(val adapter: RecyclerView.Adapter<*>) {
    fun registerObserver(observer: RecyclerView.AdapterDataObserver) = adapter.registerAdapterDataObserver(observer)
}
