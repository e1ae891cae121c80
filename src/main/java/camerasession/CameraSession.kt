package camerasession

import android.util.ArrayMap
import androidx.camera.core.impl.r_2

/** A camera's attached use cases: the keys of those active, and every attached key's state. */
class CameraSession {
    @JvmField
    val useCases = UseCases()

    class UseCases {
        @JvmField
        val activeKeys: Any = HashSet<r_2>()

        @JvmField
        val keyMap: Any = ArrayMap<r_2, Any?>()
    }
}
