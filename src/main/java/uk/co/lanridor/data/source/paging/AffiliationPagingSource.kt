/*
 * Loads affiliation pages from the Users backend by offset. load runs the Rx request on the io
 * scheduler and awaits it. It hands the response to mapResponse, which builds the page and its
 * neighbouring keys, and any failure to mapError, which wraps it as a load error.
 */
package uk.co.lanridor.data.source.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.rx2.await
import scheduling.SchedulerProvider
import uk.co.lanridor.data.model.backend.users.AffiliationEntity
import uk.co.lanridor.data.model.ui.AffiliationModel
import uk.co.lanridor.data.source.backend.GetListResponse
import uk.co.lanridor.data.source.backend.users.Users

/**
 * Pages the affiliations matching query, pageSize at a time; the key is the offset of the page.
 */
class AffiliationPagingSource(
    private val users: Users,
    private val schedulerProvider: SchedulerProvider,
    private val pageSize: Int,
    private val creationType: String?,
    private val query: String,
) : PagingSource<Int, AffiliationModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AffiliationModel> {
        // The first load has no key and starts at offset 0.
        val offset = params.key ?: 0
        return try {
            val response = users.getAffiliations(creationType, pageSize, offset, query)
                .subscribeOn(schedulerProvider.io())
                .await()
            mapResponse(this, offset, response)
        } catch (error: Throwable) {
            mapError(error)
        }
    }

    /**
     * Returning null makes a refresh start again from offset 0 rather than near the user's
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, AffiliationModel>): Int? = null

    companion object {

        /** One page of results; the next key is the offset after it, none once the total is reached. */
        @JvmStatic
        fun mapResponse(source: AffiliationPagingSource, offset: Int, response: GetListResponse<*>): LoadResult<Int, AffiliationModel> {
            val results = response.results.orEmpty().map { AffiliationModel.from(it as AffiliationEntity) }
            val nextOffset = offset + results.size
            // For example, pageSize 20, offset 40, 20 results and a total of 50 give prevKey 20.
            // nextKey is null, because 60 reaches the total.
            return LoadResult.Page(
                data = results,
                prevKey = if (offset == 0) null else maxOf(0, offset - source.pageSize),
                nextKey = if (results.isEmpty() || nextOffset >= response.total_count) null else nextOffset,
            )
        }

        @JvmStatic
        fun mapError(error: Throwable): LoadResult<Int, AffiliationModel> = LoadResult.Error(error)
    }
}
