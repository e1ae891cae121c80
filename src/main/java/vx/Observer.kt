package vx

/** Told to seek to a time. */
fun interface Observer {
    fun seekTo(time: Long)
}
