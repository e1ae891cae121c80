package nested

/** Compose's nested scroll connection. */
typealias ScrollConnection = androidx.compose.ui.input.nestedscroll.NestedScrollConnection
