package ga

/** Renamed name of kotlinx.coroutines' Flow, as a cast target. */
typealias k = kotlinx.coroutines.flow.Flow<Any?>
