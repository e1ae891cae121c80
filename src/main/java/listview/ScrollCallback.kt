package listview

import androidx.recyclerview.widget.RecyclerView

/** RecyclerView's scroll listener whose state callback takes only the new state. */
abstract class ScrollCallback : RecyclerView.OnScrollListener() {

    open fun onScrollStateChanged(newState: Int) {
    }

    final override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = onScrollStateChanged(newState)
}
