// Renamed name of CameraX's image-reader listener: e is told a reader has an image ready.
package androidx.camera.core.impl

interface s1_2 {
    fun e(reader: t1_2)
}
