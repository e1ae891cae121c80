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
 * Exact-search paging source variant. The "extra" flag is accepted but
 * neither stored nor sent with the request.
 */
class ExactSearchPagingSource(
    val remoteSource: PagerRepository,
    val logger: TaggedHolder,
    val query: String,
    val strict: Boolean,
    extra: Boolean,
) : KeyedPageSource(8) {

    /**
     * Written by both paths: directly by bindItem and through postState by bindItemData.
     */
    val loadState: q0_2<NetworkState> = q0_2()
    val resultState: q0_2<NetworkState> = q0_2()

    override fun bindItem(
        params: PageParams,
        callback: UseCase,
    ) {
        loadState.i(NetworkState.loading)
        val startIndex = (params.key as Number).toInt()
        val onSuccess = l1_2(this, callback, params, 12)
        val onError = PageResultHandler(this, params, callback, 6)
        val call: Call<SearchResultAMWrapper> = remoteSource.service.searchTeamMemberOf(startIndex, query, strict)
        loadState.i(NetworkState.loading)

        call.enqueue(SearchCallback(3, onError, onSuccess))
    }

    override fun bindItemAlt(params: PageParams, callback: UseCase) {
    }

    override fun bindItemData(
        params: DateConverter,
        callback: UseCase,
    ) {
        val call = remoteSource.service.searchTeamMemberOf(0, query, strict)
        // Posted before execute, so observers see loading while the call blocks.
        postState(NetworkState.loading)
        try {
            // Retrofit yields a null body for non-2xx responses, so such a response posts a
            // failure instead of loaded.
            val response = call.execute()
            if (!response.isSuccessful) {
                postState(NetworkState.failure("HTTP ${response.code()}"))
                return
            }
            val payload = response.body() as SearchResultAMWrapper?
            postState(NetworkState.loaded)
            val results = toDomainList(payload?.searchResults)
            callback.onResult(
                IntentExtras.resolveKey(payload, 0),
                results,
            )
        } catch (e: IOException) {
            // Only IOException is caught, and the failure state carries its message or the fixed
            // fallback text.
            val message = e.message ?: "Unknown error"
            postState(NetworkState.failure(message))
        }
    }

    fun toDomainList(results: Set<*>?): List<*> {
        val start = System.currentTimeMillis()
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
        loadState.i(state)
        resultState.i(state)
    }
}
