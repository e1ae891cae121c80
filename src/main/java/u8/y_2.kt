package u8

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Renamed name of the paging library's page-keyed LoadCallback; its a(flow, scope) is cachedIn,
 * which keeps a paging flow's pages alive in the scope.
 */
abstract class y_2 : androidx.paging.PageKeyedDataSource.LoadCallback<Any?, Any?>() {
    companion object {
        @JvmStatic
        fun <T : Any> a(flow: Flow<PagingData<T>>, scope: CoroutineScope): Flow<PagingData<T>> = flow.cachedIn(scope)
    }
}
