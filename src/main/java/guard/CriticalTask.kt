package guard

/** Work run inside a critical section (a store transaction or a lock); gives its result. */
fun interface CriticalTask {
    fun execute(): Any?
}
