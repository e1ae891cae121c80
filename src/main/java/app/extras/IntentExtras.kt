package app.extras

import com.ixtalia.search.data.model.SearchResultAMWrapper

/** Page keys of the search sources. */
object IntentExtras {

    /**
     * The number of the page after [key]: the one the response's next link names, else key + 1;
     * null when there is no next page (or no response).
     */
    @JvmStatic
    fun nextPageKey(wrapper: SearchResultAMWrapper?, key: Int): Int? =
        if (wrapper != null && wrapper.hasNextPage) wrapper.nextPageKey.toIntOrNull() ?: (key + 1) else null

    @JvmStatic
    fun resolveKey(wrapper: SearchResultAMWrapper?, key: Int): Int? = nextPageKey(wrapper, key)
}
