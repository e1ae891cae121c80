// Renamed names of the media player's subtitle parsing: h_2 the parser (androidx.media3's
// SubtitleParser), g_2 a factory of parsers: e creates one for a format, f its cue replacement
// behaviour, g whether it supports the format.
package c8

import k6.p_2

typealias h_2 = androidx.media3.extractor.text.SubtitleParser

interface g_2 {
    fun e(format: p_2): h_2

    fun f(format: p_2): Int

    fun g(format: p_2): Boolean
}
