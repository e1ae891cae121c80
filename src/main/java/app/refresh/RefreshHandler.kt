package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.pager.ui.PagersFragment

/** A pull to refresh; kind 3 reloads the pagers screen's conversations. */
class RefreshHandler(private val kind: Int, private val target: Any) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        (target as PagersFragment).getViewModel().fetchPosts()
    }
}
