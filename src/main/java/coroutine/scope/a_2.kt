package coroutine.scope

/** Renamed name of kotlinx.coroutines' CoroutineScope. */
typealias a_2 = kotlinx.coroutines.CoroutineScope
