// Renamed name of Kotlin's coroutine context (kotlin.coroutines.CoroutineContext).
package coroutines

typealias h_2 = kotlin.coroutines.CoroutineContext
