package app.session

/** When the session was last reset (ms); 0 until something sets it. */
object SessionClock {
    @JvmStatic
    var lastResetTime: Long = 0L
}
