/*
 * Gives Java callers a static nextKey that forwards to IntentExtras.nextPageKey unchanged.
 */
package pagekeys

import app.extras.IntentExtras
import com.ixtalia.search.data.model.SearchResultAMWrapper

object PageKeys {
    @JvmStatic
    fun nextKey(wrapper: SearchResultAMWrapper?, key: Int): Int? = IntentExtras.nextPageKey(wrapper, key)
}
