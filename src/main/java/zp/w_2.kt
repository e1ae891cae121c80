package zp

/**
 * Renamed name of RxJava 2's SingleOnSubscribe: g gets the emitter of each subscriber. (A plain
 * Kotlin interface, so a Kotlin lambda given to nq.e0_2 is its Callable.)
 */
interface w_2 {
    fun g(emitter: oq.a_2)
}
