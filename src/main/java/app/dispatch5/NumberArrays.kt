package app.dispatch5

object NumberArrays {
    /** The numbers as a long array (empty for null). */
    @JvmStatic
    fun toLongArray(numbers: Collection<Number>?): LongArray =
        numbers?.map { it.toLong() }?.toLongArray() ?: LongArray(0)
}
