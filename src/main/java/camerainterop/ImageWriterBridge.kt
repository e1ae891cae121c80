package camerainterop

import android.media.ImageWriter

/** Told when an image writer has released an image it was given. */
fun interface ImageWriterBridge {
    fun onImageReleased(writer: ImageWriter)
}
