package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Watches an adapter's data; kind picks what follows a change: 1 the tab mediator (t0_2) fills its
 * tabs again from the adapter.
 */
class MediatorDataObserver(val kind: Int, val target: Any) : RecyclerView.AdapterDataObserver() {
    private fun changed() {
        when (kind) {
            1 -> (target as androidx.compose.runtime.t0_2).w()
            else -> throw IllegalStateException("MediatorDataObserver kind $kind does nothing")
        }
    }

    override fun onChanged() = changed()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = changed()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = changed()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = changed()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = changed()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = changed()
}
