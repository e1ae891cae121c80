package u8

import kotlinx.coroutines.Job

/** One generation of a fetcher: a its snapshot, b the paging state it started from, c its job. */
class a1_2(
    @JvmField val a: q1_2,
    @JvmField val b: androidx.paging.PagingState<Any, Any>?,
    @JvmField val c: Job,
)
