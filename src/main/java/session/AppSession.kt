package session

/** Process-wide session state: when the app last went to the background (0 = not since start). */
object AppSession {
    @Volatile
    var state = 0

    @Volatile
    var lastBackgroundTime = 0L
}
