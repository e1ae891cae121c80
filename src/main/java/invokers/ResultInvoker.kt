package invokers

/** Invokes its function on a value, giving the result. */
fun interface ResultInvoker {
    fun invoke(o: Any?): Any?
}
