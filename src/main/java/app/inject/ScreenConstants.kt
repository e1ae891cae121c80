package app.inject

/**
 * Process-wide times of the PIN lock: when a PIN was last set and when one was last entered.
 */
object ScreenConstants {
    @JvmField
    var lastPinTime = 0L

    @JvmField
    var lastBackgroundEntryTime = 0L
}
