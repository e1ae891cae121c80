/*
 * Finds a camera quirk by class through CameraX's DeviceQuirks, null when the device lacks it;
 * INSTANCE is shared.
 */
package quirks

import androidx.camera.core.impl.Quirk
import androidx.camera.core.internal.compat.quirk.DeviceQuirks

/** The device's camera quirks (CameraX's DeviceQuirks). */
class QuirkRegistry {
    fun <T : Quirk> get(quirkClass: Class<T>): T? = DeviceQuirks.get(quirkClass)

    companion object {
        @JvmField
        val INSTANCE = QuirkRegistry()
    }
}
