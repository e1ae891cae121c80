package coroutines

/** An element of a coroutine context (kotlin.coroutines.CoroutineContext.Element). */
typealias CoroutineElement = kotlin.coroutines.CoroutineContext.Element
