package app.provider

/** UI defaults read at start-up. */
object UiDefaults {
    @JvmField
    val defaultValue = 0
}
