package mediacodec

/** A codec chosen by name, and whether it can run without an output surface. */
class CodecInfo(val name: String, val supportsDetachedSurface: Boolean)
