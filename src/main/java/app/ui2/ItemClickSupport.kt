package app.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanridor.R

/**
 * Item clicks for a RecyclerView: every attached row gets a click listener that reports the row's
 * adapter position. One instance per RecyclerView, kept in its R.id.item_click_support tag.
 */
class ItemClickSupport(val recyclerView: RecyclerView) {

    /** Called with the list, the clicked row's position and the row view. */
    interface OnItemClickListener : (RecyclerView, Int, View?) -> Unit {
        fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View?)

        override fun invoke(recyclerView: RecyclerView, position: Int, v: View?) =
            onItemClicked(recyclerView, position, v)
    }

    var onItemClickListener: ((RecyclerView, Int, View?) -> Unit)? = null

    private val clickListener = View.OnClickListener { view ->
        val listener = onItemClickListener ?: return@OnClickListener
        val position = recyclerView.getChildViewHolder(view).bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            listener(recyclerView, position, view)
        }
    }

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener(clickListener)
        }

        override fun onChildViewDetachedFromWindow(view: View) = Unit
    }

    init {
        recyclerView.setTag(R.id.item_click_support, this)
        recyclerView.addOnChildAttachStateChangeListener(attachListener)
    }

    companion object {
        /** The list's click support, made on first use. */
        @JvmStatic
        fun addTo(recyclerView: RecyclerView): ItemClickSupport =
            recyclerView.getTag(R.id.item_click_support) as? ItemClickSupport ?: ItemClickSupport(recyclerView)
    }
}
