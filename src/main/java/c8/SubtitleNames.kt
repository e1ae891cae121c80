// Renamed names of the media player's subtitle parsing: h_2 the parser (androidx.media3's
// SubtitleParser), g_2 a factory of parsers: e creates one for a format, f its cue replacement
// behaviour, g whether it supports the format.
package c8

import androidx.media3.common.Format

typealias h_2 = androidx.media3.extractor.text.SubtitleParser

interface g_2 {
    fun e(format: Format): h_2

    fun f(format: Format): Int

    fun g(format: Format): Boolean
}
