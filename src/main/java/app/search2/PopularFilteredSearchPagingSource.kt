package app.search2

import androidx.lifecycle.l1_2
import androidx.lifecycle.q0_2
import app.convert.DateConverter
import app.core.TaggedHolder
import com.ixtalia.search.data.remote.SearchCallback
import lists.ListConversions
import pagesource.KeyedPageSource
import app.extras.IntentExtras
import app.logging.ApiSource
import app.paging.PageParams
import app.usecase.UseCase
import com.ixtalia.search.data.model.SearchResultAMWrapper
import com.ixtalia.search.data.remote.PagerRepository
import com.ixtalia.search.domain.common.NetworkState
import retrofit2.Call
import java.io.IOException

/**
 * Paging source for the popular filtered search endpoint.
 */
class PopularFilteredSearchPagingSource(
    val remoteSource: PagerRepository,
    val logger: TaggedHolder,
    val query: String,
    val strict: Boolean,
    val exact: Boolean,
    val sorted: Boolean,
    val popular: Boolean,
) : KeyedPageSource(8) {

    val initialState: q0_2<NetworkState> = q0_2()
    /**
     * Only postState writes here, so bindItem pages never change it.
     */
    val resultState: q0_2<NetworkState> = q0_2()

    override fun bindItem(
        params: PageParams,
        callback: UseCase,
    ) {
        initialState.i(NetworkState.loading)

        // Converted from the key's Number type; a Double key of 2.9 truncates to index 2.
        val startIndex = (params.key as Number).toInt()
        val onSuccess = l1_2(this, callback, params, 9)
        val onError = PageResultHandler(this, params, callback, 3)

        val call: Call<SearchResultAMWrapper> =
            remoteSource.service.searchTeams(query, strict, exact, sorted, popular, startIndex)
        initialState.i(NetworkState.loading)

        call.enqueue(SearchCallback(0, onError, onSuccess))
    }

    override fun bindItemAlt(params: PageParams, callback: UseCase) {
    }

    override fun bindItemData(
        params: DateConverter,
        callback: UseCase,
    ) {
        val call = remoteSource.service.searchTeams(query, strict, exact, sorted, popular, 0)
        postState(NetworkState.loading)
        try {
            // execute blocks; a non-2xx reply yields a null body, so it posts a failure instead.
            val response = call.execute()
            if (!response.isSuccessful) {
                postState(NetworkState.failure("HTTP ${response.code()}"))
                return
            }
            // Cast to a nullable type, so a missing body gives null rather than an exception.
            val payload = response.body() as SearchResultAMWrapper?
            postState(NetworkState.loaded)
            val results = toDomainList(payload?.searchResults)
            callback.onResult(
                IntentExtras.resolveKey(payload, 0),
                results,
            )
        } catch (e: IOException) {
            // The fallback text keeps the failure non-empty when the exception carries no message.
            val message = e.message ?: "Unknown error"
            postState(NetworkState.failure(message))
        }
    }

    fun toDomainList(results: Set<*>?): List<*> {
        val start = System.currentTimeMillis()
        // isNullOrEmpty treats null and an empty set alike, so both log an error and yield an
        // empty list.
        return if (results.isNullOrEmpty()) {
            logger.logLoadError(ApiSource.IXTALIA_API, start)
            emptyList<Any>()
        } else {
            logger.logLoadSuccess(
                ApiSource.IXTALIA_API,
                start,
                results.size,
            )
            ListConversions.toResultList(results.toList())
        }
    }

    fun postState(state: NetworkState) {
        initialState.i(state)
        resultState.i(state)
    }
}
