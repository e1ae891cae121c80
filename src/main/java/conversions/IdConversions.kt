package conversions

object IdConversions {

    /**
     * A missing id becomes 0.
     */
    @JvmStatic
    fun toLongId(id: Long?): Long = id ?: 0L
}
