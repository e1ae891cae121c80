package listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.RangeListener

/**
 * Tells a paging chat list (kind 3, the archived advice presenter) which entries are on screen
 * after each scroll, and clears the range when the user starts dragging. A null listener (the
 * presenter already released) is told nothing.
 */
class ScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val listener: RangeListener?,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) listener?.onRangeCleared()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        listener?.onRangeChanged(
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()
        )
    }
}
