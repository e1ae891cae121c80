package media

object Assertions {
    /** Throws IllegalStateException when the condition is false. */
    @JvmStatic
    fun checkState(condition: Boolean) {
        check(condition)
    }
}
