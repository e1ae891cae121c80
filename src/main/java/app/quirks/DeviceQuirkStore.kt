package app.quirks

import androidx.camera.core.impl.Quirks
import androidx.camera.core.internal.compat.quirk.DeviceQuirks

/** CameraX's quirks of this device. */
object DeviceQuirkStore {
    @JvmStatic
    val quirks: Quirks
        get() = DeviceQuirks.getAll()
}
