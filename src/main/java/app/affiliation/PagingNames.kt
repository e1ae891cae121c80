package app.affiliation

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/** The short member names SuspendBlockContinuation reads on the paging library's PagingState and on a Job. */
internal val PagingState<*, *>.a: List<PagingSource.LoadResult.Page<*, *>>
    get() = pages

internal val PagingState<*, *>.b: Int?
    get() = anchorPosition

/** Cancels the job (a generation's snapshot or its job) with the given cause. */
internal fun Job.k(cause: CancellationException?) = cancel(cause)
