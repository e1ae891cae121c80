package functions

/** A function of two arguments. */
fun interface PairFunction<A, B, R> {
    fun apply(first: A, second: B): R
}
