package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import search.model.SearchResultUIM

/**
 * The live paged list of search results from the sources sourceFactory builds: pages are loaded
 * on fetchDispatcher, and each new list (a new source after invalidation) is published to
 * observers. The sources' items are the search result models the search factories map them to.
 */
@Suppress("UNCHECKED_CAST")
class LivePagedListData(
    config: PagedList.Config,
    sourceFactory: () -> PagingSource<Int, out Any>,
    @Suppress("UNUSED_PARAMETER") notifyDispatcher: CoroutineDispatcher,
    fetchDispatcher: CoroutineDispatcher
) : MediatorLiveData<PagedList<SearchResultUIM>>() {

    private val lists: LiveData<PagedList<SearchResultUIM>> =
        LivePagedListBuilder(sourceFactory as () -> PagingSource<Int, SearchResultUIM>, config)
            .setFetchExecutor(fetchDispatcher.asExecutor())
            .build()

    init {
        addSource(lists) { value = it }
    }
}
