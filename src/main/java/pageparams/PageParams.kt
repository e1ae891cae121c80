package pageparams

/** The parameters of a page load after the first: its key (page number) and requested size. */
typealias PageParams = androidx.paging.PageKeyedDataSource.LoadParams<Int>
