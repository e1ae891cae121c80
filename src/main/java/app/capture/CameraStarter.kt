package app.capture

/** Told the timestamp of a started camera frame. */
fun interface CameraStarter {
    fun onTimestamp(timestamp: Long)
}
