package text

/** Renamed name of Kotlin's string concatenation helper (Intrinsics.stringPlus): the prefix followed by the value. */
object StringConcat {
    @JvmStatic
    fun append(value: Any?, prefix: String): String = prefix + value
}
