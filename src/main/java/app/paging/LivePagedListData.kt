package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor

/**
 * The live paged list of the sources sourceFactory builds: pages are loaded on fetchDispatcher,
 * and each new list (a new source after invalidation) is published to observers.
 */
class LivePagedListData<K : Any, V : Any>(
    config: PagedList.Config,
    sourceFactory: () -> PagingSource<K, V>,
    @Suppress("UNUSED_PARAMETER") notifyDispatcher: CoroutineDispatcher,
    fetchDispatcher: CoroutineDispatcher
) : MediatorLiveData<PagedList<V>>() {

    private val lists: LiveData<PagedList<V>> =
        LivePagedListBuilder(sourceFactory, config).setFetchExecutor(fetchDispatcher.asExecutor()).build()

    init {
        addSource(lists) { value = it }
    }
}
