package app.collections

/** Renamed names of Kotlin's collection functions: S0 is Iterable.minus(elements). */
object q_2 {
    @JvmStatic
    fun <T> S0(receiver: Iterable<T>, elements: Iterable<T>): List<T> = receiver.minus(elements.toSet())
}
