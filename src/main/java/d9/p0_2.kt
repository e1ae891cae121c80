// Renamed name of androidx.recyclerview's ListAdapter: h onCreateViewHolder, f onBindViewHolder,
// i getItem, j onCurrentListChanged.
package d9

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class p0_2<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: c_2<T>) : ListAdapter<T, VH>(diffCallback) {

    abstract fun h(parent: ViewGroup, viewType: Int): VH

    abstract fun f(holder: VH, position: Int)

    /**
     * Reads the list the differ last committed, so position must be within that list's current
     * size.
     */
    fun i(position: Int): T = getItem(position)

    /**
     * Does nothing by default; it runs after each new list is committed.
     */
    open fun j(previousList: List<T>, currentList: List<T>) {
    }

    /**
     * The adapter callbacks are final and pass straight on to h, f and j, so subclasses implement
     * those instead.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = h(parent, viewType)

    final override fun onBindViewHolder(holder: VH, position: Int) = f(holder, position)

    final override fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) = j(previousList, currentList)
}
