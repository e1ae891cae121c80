// Renamed name of an element of a coroutine context (kotlin.coroutines.CoroutineContext.Element).
package er

typealias f_2 = kotlin.coroutines.CoroutineContext.Element
