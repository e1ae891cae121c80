package u8

/** Renamed name of the paging library's PagingState (a: its pages, b: its anchor position; see app.affiliation). */
typealias u2_2 = androidx.paging.PagingState<Any, Any>
