package app.pagingsupport

import androidx.paging.DataSource
import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Kind 7: builds a PagingSource from the DataSource.Factory in factory, loading on dispatcher
 * (what DataSource.Factory.asPagingSourceFactory(dispatcher) gives).
 */
@Suppress("UNCHECKED_CAST")
class SourceFactoryLambda<V : Any>(
    @JvmField val kind: Int,
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val factory: DataSource.Factory<Int, V>
) : () -> PagingSource<Int, V> {
    override fun invoke(): PagingSource<Int, V> = factory.asPagingSourceFactory(dispatcher).invoke()
}
