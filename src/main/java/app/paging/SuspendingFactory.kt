package app.paging

/** Paging's factory that builds each PagingSource on the given dispatcher. */
typealias SuspendingFactory<K, V> = androidx.paging.SuspendingPagingSourceFactory<K, V>
