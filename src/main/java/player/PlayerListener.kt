package player

/** Told of player events (by event id). */
fun interface PlayerListener {
    fun onEvent(eventId: Int, data: Any?)
}
