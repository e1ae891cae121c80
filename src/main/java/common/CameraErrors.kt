package common

import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

/** The camera unavailable error for a camera access failure (CameraX's helper). */
fun CameraUnavailableException(e: CameraAccessExceptionCompat): CameraUnavailableException =
    CameraUnavailableExceptionHelper.createFrom(e)

/** A file saving error of image capture. */
fun ImageCaptureException(message: String, cause: Throwable?): ImageCaptureException =
    ImageCaptureException(ImageCapture.ERROR_FILE_IO, message, cause)
