package e5

/** Renamed name of the paging library's PageKeyedDataSource.LoadParams (key, requestedLoadSize). */
typealias c_2 = androidx.paging.PageKeyedDataSource.LoadParams<Any>
