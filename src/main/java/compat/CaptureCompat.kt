package compat

import android.media.AudioAttributes

/** The capture policy of platform audio attributes (API 29). */
object CaptureCompat {
    @JvmStatic
    fun applyCapturePolicy(builder: AudioAttributes.Builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL)
    }
}
