package rendering

/** The capability flags of a renderer for a format. */
object RendererSupport {
    /** Format support in bits 0-2, adaptive support in 3-4, tunneling in 5, hardware acceleration in 6. */
    @JvmStatic
    fun create(formatSupport: Int, adaptiveSupport: Int, tunnelingSupport: Int, hardwareAcceleration: Int): Int =
        formatSupport or (adaptiveSupport shl 3) or (tunnelingSupport shl 5) or (hardwareAcceleration shl 6)
}
