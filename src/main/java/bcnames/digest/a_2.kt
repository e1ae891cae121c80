package bcnames.digest

/** Renamed string builder helper. */
object a_2 {
    /** The three parts joined. */
    @JvmStatic
    fun g(first: String, second: String, third: String): StringBuilder =
        StringBuilder(first).append(second).append(third)
}
