package df

/** Renamed name of the paging library's PageKeyedDataSource.LoadInitialParams. */
typealias f_2 = androidx.paging.PageKeyedDataSource.LoadInitialParams<Any>
