package app.search2

import com.ixtalia.search.domain.common.NetworkState
import pagecallbacks.PageCallback
import pageparams.PageParams

/**
 * The failure side of a later page load of the paged search sources: the error message becomes
 * the source's failed state. kind names the source: 1 basic, 2 filtered, 3 popular filtered,
 * 4 sorted, 5 popular, 6 exact.
 */
class PageResultHandler(
    val source: Any,
    val params: PageParams,
    val callback: PageCallback,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(message: Any?): Any? {
        val state = NetworkState.failure(message as String)
        when (kind) {
            1 -> (source as BasicSearchPagingSource).loadState.i(state)
            2 -> (source as FilteredSearchPagingSource).initialState.i(state)
            3 -> (source as PopularFilteredSearchPagingSource).initialState.i(state)
            4 -> (source as SortedSearchPagingSource).initialState.i(state)
            5 -> (source as PopularSearchPagingSource).loadState.i(state)
            else -> (source as ExactSearchPagingSource).loadState.i(state)
        }
        return Unit
    }
}
