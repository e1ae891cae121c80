package conversion

/** Converts a value into an item. */
fun interface ItemConverter {
    fun invoke(value: Any?): Any?
}
