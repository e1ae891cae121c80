package functions

/** Maps one value to another. */
fun interface ValueMapper {
    fun map(param: Any?): Any?
}
