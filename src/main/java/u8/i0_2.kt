package u8

/** Renamed name of the paging library's DataSource.InvalidatedCallback. */
typealias i0_2 = androidx.paging.DataSource.InvalidatedCallback
