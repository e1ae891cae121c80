// Renamed name of androidx.recyclerview's DiffUtil.ItemCallback: d areItemsTheSame, b
// areContentsTheSame, j getChangePayload.
package d9

import androidx.recyclerview.widget.DiffUtil

abstract class c_2<T : Any> : DiffUtil.ItemCallback<T>() {

    abstract fun d(oldItem: T, newItem: T): Boolean

    abstract fun b(oldItem: T, newItem: T): Boolean

    /**
     * Null means no payload, so a changed row gets a full rebind.
     */
    open fun j(oldItem: T, newItem: T): Any? = null

    /**
     * The DiffUtil callbacks are final and only call the short-named methods, so subclasses
     * override d, b and j instead.
     */
    final override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = d(oldItem, newItem)

    final override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = b(oldItem, newItem)

    final override fun getChangePayload(oldItem: T, newItem: T): Any? = j(oldItem, newItem)
}
