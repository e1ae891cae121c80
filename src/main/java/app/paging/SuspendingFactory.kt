package app.paging

import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** A PagingSource factory whose sources are built by delegate; create builds one on dispatcher. */
class SuspendingFactory<K : Any, V : Any>(
    private val dispatcher: CoroutineDispatcher,
    private val delegate: () -> PagingSource<K, V>
) : () -> PagingSource<K, V> {

    suspend fun create(): PagingSource<K, V> = withContext(dispatcher) { delegate() }

    override fun invoke(): PagingSource<K, V> = delegate()
}
