package futureutil

object FutureHelpers {
    /** A future already succeeded with value. */
    @JvmStatic
    fun immediate(value: Any?): ReadyFuture = ReadyFuture(0, value)
}
