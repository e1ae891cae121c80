package camera

import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat

/** Gives the characteristics of a camera by id. */
interface CameraCharacteristicsProvider {
    @Throws(CameraAccessExceptionCompat::class)
    fun getCharacteristics(cameraId: String): CameraCharacteristics
}
