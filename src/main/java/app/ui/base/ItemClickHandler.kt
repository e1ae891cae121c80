package app.ui.base

import android.view.View

/** A list row's click, by kind: 0 hands the row's bound model to the holder's click listener. */
class ItemClickHandler(private val holder: ItemViewHolder, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.listener.onItemClick(holder.model)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
