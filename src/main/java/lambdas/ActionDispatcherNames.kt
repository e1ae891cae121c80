package lambdas

import dispatchers.DispatcherProvider

/** The coroutine dispatchers the image screens hand their view model factories (ActionDispatcher()). */
fun ActionDispatcher(): DispatcherProvider = DispatcherProvider()
