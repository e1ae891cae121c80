package convert

/** Converts one value to another. */
fun interface Converter {
    fun map(param: Any?): Any?
}
