// Renamed name of Compose's lazy list state (androidx.compose.foundation.lazy.LazyListState): q_2(index, offset) restores it.
package v1

typealias q_2 = androidx.compose.foundation.lazy.LazyListState
