package optional

/** A value that may be absent: getSafe gives it or null. */
class OptionalValue(private val value: Any?) {
    fun getSafe(): Any? = value
}
