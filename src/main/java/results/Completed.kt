package results

/** The result of a call that completes without a value. */
object Completed {
    @JvmField
    val value = Unit
}
