package quirks

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk

/** The device lists of CameraX's LargeJpegImageQuirk, which keeps them private. */
object LargeJpegQuirks {
    /** The Samsung models (upper case) whose JPEGs may carry data after the end marker. */
    @JvmStatic
    val a: Set<String> by lazy {
        val field = LargeJpegImageQuirk::class.java.getDeclaredField("SAMSUNG_DEVICE_MODELS")
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        field.get(null) as Set<String>
    }

    /** Whether this is one of the Vivo models with that problem. */
    @JvmStatic
    fun e(): Boolean {
        val method = LargeJpegImageQuirk::class.java.getDeclaredMethod("isVivoProblematicDevice")
        method.isAccessible = true
        return method.invoke(null) as Boolean
    }
}
