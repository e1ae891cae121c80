package capture

/** Told of an encoder error: code 1 codec failure, 0 any other. */
fun interface EncoderErrorListener {
    fun notifyError(code: Int, message: String?, cause: Throwable?)
}
