package recording

/** The callbacks of an encoder; errorListener is told of its errors. */
class EncoderCallbacks(@JvmField var errorListener: Any?)
