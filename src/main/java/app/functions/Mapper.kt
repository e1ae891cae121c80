package app.functions

/** Maps one value to another. */
fun interface Mapper {
    fun apply(value: Any?): Any?
}
