package app.convert

/** The parameters of a search source's first page load (under the name the sources give them). */
typealias DateConverter = androidx.paging.PageKeyedDataSource.LoadInitialParams<Int>
