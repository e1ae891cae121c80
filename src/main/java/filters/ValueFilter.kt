package filters

/** Tells which values pass. */
fun interface ValueFilter {
    fun accepts(value: Any?): Boolean
}
