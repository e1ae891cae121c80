/*
 * Pages results of the service's searchUsers endpoint for a fixed query and details flag. bindItem
 * fetches the page named by the load key through asynchronous callbacks. bindItemData fetches page
 * 0 synchronously and passes the IntentExtras.nextPageKey value and the converted results to
 * useCase.onResult. postState updates both NetworkState holders together.
 */
package app.search2

import androidx.lifecycle.l1_2
import androidx.lifecycle.q0_2
import app.analytics.ApiSource
import pagesource.KeyedPageSource
import app.camera.callbacks.CallbackFunction
import app.convert.DateConverter
import app.core.TaggedHolder
import lists.ListConversions
import app.extras.IntentExtras
import app.usecase.UseCase
import com.ixtalia.search.data.model.SearchResultAM
import com.ixtalia.search.data.remote.SearchCallback
import com.ixtalia.search.data.model.SearchResultAMWrapper
import com.ixtalia.search.data.remote.PagerRepository
import com.ixtalia.search.domain.common.NetworkState
import java.io.IOException
import retrofit2.Call

class SearchMatchesSource(val remoteDataSource: PagerRepository,
                          val logger: TaggedHolder, val query: String, val includeDetails : Boolean) :
KeyedPageSource(8) {

    val loadingStateLiveData = q0_2<NetworkState>()
    val resultStateLiveData = q0_2<NetworkState>()



    override fun bindItem(
        params: LoadParams<Int>,
        useCase: UseCase
    ){
        loadingStateLiveData.i(NetworkState.loading)
        // The load key is the page number sent to the service, and a null key fails this cast.
        val id = params.key as Int
        val onFetchSuccessCallback = l1_2(this,useCase,params,3)
        var onFetchErrorCallback = CallbackFunction(27,this)
        val request2 = remoteDataSource.service.searchUsers(id,query,includeDetails)
        loadingStateLiveData.i(NetworkState.loading)
        val callback3 = SearchCallback(24,onFetchErrorCallback,onFetchSuccessCallback)
        // enqueue returns at once, and SearchCallback, built with both callbacks above, receives
        // the outcome later.
        request2.enqueue(callback3)
    }


    override fun bindItemAlt(
        params: LoadParams<Int>,
        useCase: UseCase
    ) {
    }


    override fun bindItemData(
        converter: DateConverter,
        useCase: UseCase
    ) {
        val request: Call<SearchResultAMWrapper> = remoteDataSource.service.searchUsers(0,query,includeDetails)
        postState(NetworkState.loading)
        try {

            // execute blocks the calling thread. Only IOException is caught below, so other
            // exceptions propagate.
            val result = request.execute()
            if (!result.isSuccessful) {
                // A non-2xx reply such as 404 posts the error text "HTTP 404" and delivers no
                // results.
                postState(NetworkState.error("HTTP ${result.code()}"))
                return
            }
            val pair = result.body()
            val dto = pair as SearchResultAMWrapper?
            postState(NetworkState.loaded)
            // loaded is posted before conversion. A null body leaves dto null, so results are
            // empty and nextPageKey receives null.
            val fetchedResults = dto?.searchResults

            val results: List<SearchResult> = toSearchResults(fetchedResults)
            useCase.onResult(IntentExtras.nextPageKey(dto, 0), results)
        } catch (e: IOException) {
            val message = e.message ?: "Unknown error"
            postState(NetworkState.error(message))
        }


    }

    fun toSearchResults(dtos: Set<SearchResultAM>?): List<SearchResult> {

        val syncStartedReport: Long = System.currentTimeMillis()
        // The start time is taken first. Null or empty input logs a load error and returns an
        // empty list; otherwise, for example, three items log success with a count of 3.
        if (dtos.isNullOrEmpty()) {
            logger.logLoadError(ApiSource.IXTALIA_API, syncStartedReport)
            return emptyList()
        }
        logger.logLoadSuccess(ApiSource.IXTALIA_API, syncStartedReport, dtos.size)
        return ListConversions.toResultList(dtos.toList())
    }
    fun postState(state: NetworkState) {
        loadingStateLiveData.i(state)
        resultStateLiveData.i(state)
    }


}
