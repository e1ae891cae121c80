package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.IndexListener

/**
 * Tells a paged list's listener the last visible position while the list scrolls down; the
 * listener loads the next page when that nears the end (kind 2: the ward picker).
 */
class FilesLoadObserver(
    private val layoutManager: LinearLayoutManager,
    private val listener: IndexListener,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            listener.onPositionChanged(layoutManager.findLastVisibleItemPosition())
        }
    }
}
