package br

/** Renamed name of Kotlin's collection functions (kotlin.collections), handing on to the stdlib. */
object q_2 {

    /** Iterable.toList: a list copy in iteration order, nulls kept. */
    @JvmStatic
    fun <T> D0(items: Iterable<T>): List<T> = items.toList()
}
