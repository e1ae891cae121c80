package events

import androidx.camera.video.internal.encoder.EncodeException

/** Told of an encoder's state code changes and errors. */
interface EventCallback {
    fun onCodeChanged(code: Int)

    fun onError(e: EncodeException)
}
