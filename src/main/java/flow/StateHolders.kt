package flow

import kotlinx.coroutines.flow.MutableStateFlow

/** A state that can be compared and set atomically. */
typealias AtomicStateHolder = MutableStateFlow<Any?>

object StateHolders {
    @JvmStatic
    fun create(initial: Any?): AtomicStateHolder = MutableStateFlow(initial)
}
