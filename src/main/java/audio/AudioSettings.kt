package audio

import android.media.AudioAttributes

/** The player's audio attributes (Media3). */
typealias AudioSettings = androidx.media3.common.AudioAttributes

/** The spatial audio settings of platform audio attributes (API 32). */
object SpatialAudioCompat {
    @JvmStatic
    fun applyBehavior(builder: AudioAttributes.Builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO)
    }

    @JvmStatic
    fun applyContentFlag(builder: AudioAttributes.Builder) {
        builder.setIsContentSpatialized(false)
    }
}
