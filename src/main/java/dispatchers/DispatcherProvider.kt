package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the view models switch to: io for file and network work, main for the UI. */
open class DispatcherProvider {
    open val io: CoroutineDispatcher = Dispatchers.IO

    open val main: CoroutineDispatcher = Dispatchers.Main

    open val default: CoroutineDispatcher = Dispatchers.Default
}
