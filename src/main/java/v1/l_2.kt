// Renamed name of the lazy list's item state: MultiLambda's prefetch constructor takes it (and ignores it).
package v1

typealias l_2 = lazylist.LazyItemState
