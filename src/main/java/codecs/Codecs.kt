package codecs

import media.TrackFormat

/** A codec: its MIME type and which formats it decodes. */
interface CodecInfo {
    val mimeType: String
    fun isFormatSupported(format: TrackFormat, seamless: Boolean): Boolean
    fun isFormatFunctionallySupported(format: TrackFormat): Boolean
}

object CodecUtil {
    /** The other MIME type a format may be decoded as (Dolby Vision profiles as HEVC or AVC), or null. */
    @JvmStatic
    fun getAlternativeMimeType(format: TrackFormat): String? =
        if (format.sampleMimeType == "video/dolby-vision") format.alternativeMimeType else null
}

/** Scores a candidate (a codec for a track). */
fun interface ScoreProvider {
    fun getScore(o: Any?): Int
}
