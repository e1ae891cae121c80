package uk.co.lanridor.screen.carddetails.recyclerview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanridor.screen.carddetails.CardDetailsTaskListener
import java.util.Collections

/**
 * Reorders the uncompleted tasks by dragging a row's handle: rows move up and down only, never
 * swipe. The adapter's list is the view's task list; when a drag ends the card takes that order.
 */
class TaskDragCallback(val adapter: CardDetailsTaskAdapter, val listener: CardDetailsTaskListener) :
    ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /** Drags start from the handle (startDrag), not from a long press. */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        Collections.swap(adapter.models, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        listener.restoreUncompletedTasks()
    }
}
