// Renamed name of CameraX's use-case key, the key a camera session keeps an attached use case under.
package androidx.camera.core.impl

interface r_2 {
    /** The state a key's holder is told of (CameraRunnable kind 5, which no caller builds). */
    fun a(value: Int) {}
}
