/*
 * Pages results of the service's searchAdvice endpoint for a fixed query and details flag.
 * bindItem requests the page named by the load key through asynchronous callbacks. bindItemData
 * requests page 0 synchronously, posts loaded and passes the IntentExtras.nextPageKey value and
 * the converted results to useCase.onResult. Its failures go to the t0_2 callback as a message
 * rather than through postState.
 */
package app.search2

import androidx.compose.foundation.layout.t0_2
import androidx.lifecycle.l1_2
import androidx.lifecycle.q0_2
import app.analytics.ApiSource
import pagesource.KeyedPageSource
import app.camera.callbacks.CallbackFunction
import app.convert.DateConverter
import app.core.TaggedHolder
import lists.ListConversions
import app.extras.IntentExtras
import app.team.search.SearchContext
import app.usecase.UseCase
import com.ixtalia.search.data.model.SearchResultAM
import com.ixtalia.search.data.remote.SearchCallback
import com.ixtalia.search.data.model.SearchResultAMWrapper
import com.ixtalia.search.data.remote.PagerRepository
import com.ixtalia.search.domain.common.NetworkState
import java.io.IOException

class SearchTeamsSource(val remoteDataSource: PagerRepository, val logger: TaggedHolder, val query: String,val includeDetails: Boolean,
                        val cacheTtl: Long,val searchTeamDao: SearchContext) :
    KeyedPageSource(8) {
    val loadingStateLiveData = q0_2<NetworkState>()
    val resultStateLiveData = q0_2<NetworkState>()

    override fun bindItem(params: LoadParams<Int>, useCase: UseCase){
        loadingStateLiveData.i(NetworkState.loading)

        // The load key is the page number sent to searchAdvice, and a null key fails this cast.
        val id = params.key as Int
        val onFetchSuccessCallback = l1_2(this,useCase,params,4)
        var onFetchErrorCallback = CallbackFunction(28,this)

        val request = remoteDataSource.service.searchAdvice(id,query,includeDetails)
        loadingStateLiveData.i(NetworkState.loading)

        val callback = SearchCallback(25,onFetchErrorCallback,onFetchSuccessCallback)
        // enqueue returns at once, and SearchCallback, built with both callbacks, receives the
        // outcome later.
        request.enqueue(callback)
    }

    override fun bindItemAlt(
        params: LoadParams<Int>,
        useCase: UseCase
    ){}

    override fun bindItemData(
        converter: DateConverter,
        useCase: UseCase
    ){
        // This callback is created before the request so that both the HTTP-error path and the
        // IOException path pass it their message.
        val onFetchErrorCallback = t0_2(14,this,useCase)
        val request = remoteDataSource.service.searchAdvice(0,query,includeDetails)
        postState(NetworkState.loading)

        try {
            // execute blocks the calling thread, and exceptions other than IOException propagate.
            val response = request.execute()
            if (!response.isSuccessful) {
                // For example, a 500 reply passes "HTTP 500" and returns before any results reach
                // the use case.
                onFetchErrorCallback.invoke("HTTP ${response.code()}")
                return
            }
            val result = response.body() as SearchResultAMWrapper?

            postState(NetworkState.loaded)
            // A null body makes result null, so the results list is empty and nextPageKey receives
            // null.
            val fetchedResults = result?.searchResults
            val results: List<app.team.search.SearchResult> = toSearchResults(fetchedResults)
            useCase.onResult(IntentExtras.nextPageKey(result, 0), results)
        } catch (e: IOException){
            val message = e.message ?: "Unknown error"
            onFetchErrorCallback.invoke(message)
        }


    }
    fun toSearchResults(dtos: Set<SearchResultAM>?): List<app.team.search.SearchResult> {

        val syncStartedReport: Long = System.currentTimeMillis()
        // The start time is taken first. Null or empty input logs a load error and returns an
        // empty list; otherwise, for example, four items log success with a count of 4.
        if (dtos.isNullOrEmpty()) {
            logger.logLoadError(ApiSource.IXTALIA_API, syncStartedReport)
            return emptyList()
        }
        logger.logLoadSuccess(ApiSource.IXTALIA_API, syncStartedReport, dtos.size)
        val d = dtos
        return ListConversions.toResultList(d.toList())
    }

    /**
     * Both holders receive the same state, loadingStateLiveData first.
     */
    fun postState(state: NetworkState) {
        loadingStateLiveData.i(state)
        resultStateLiveData.i(state)
    }
}
