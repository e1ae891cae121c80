package u8

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The snapshot of one paging generation (the paging library keeps its own internal): b its
 * paging source, i the job its page events run in, j its page event flow, e() the paging state
 * of the pages loaded so far.
 */
class q1_2(
    @JvmField val initialKey: Any?,
    @JvmField val b: PagingSource<Any, Any>,
    @JvmField val config: PagingConfig,
    @JvmField val retryFlow: Flow<Any?>,
    @JvmField val previousPagingState: PagingState<Any, Any>?,
    @JvmField val jumpCallback: () -> Unit,
) {
    @JvmField
    val i: Job = Job()

    /** The pages loaded so far in this generation. */
    @JvmField
    val pages = MutableStateFlow<List<PagingSource.LoadResult.Page<Any, Any>>>(emptyList())

    @JvmField
    val j: Flow<Any?> = pages

    fun e(): PagingState<Any, Any> = PagingState(pages.value, previousPagingState?.anchorPosition, config, 0)
}
