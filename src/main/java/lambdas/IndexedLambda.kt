package lambdas

/** A one-argument function of one kind (index). */
fun interface IndexedLambda {
    fun invoke(o: Any?): Any?
}
