package flow

/** Kotlin's MutableStateFlow, read through getValue as well. */
typealias MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>

/** The current value of the flow. */
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.getValue(): T = value

object StateFlows {
    /** A state flow starting at value. */
    @JvmStatic
    fun <T> create(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)
}
