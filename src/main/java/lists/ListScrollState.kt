package lists

/** Another name of Compose's lazy list state (androidx.compose.foundation.lazy.LazyListState). */
typealias ListScrollState = androidx.compose.foundation.lazy.LazyListState
