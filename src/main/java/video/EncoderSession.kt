package video

/** A video encoder session. */
fun interface EncoderSession {
    fun terminate()
}
