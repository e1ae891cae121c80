// Renamed name of the media player's track format (androidx.media3.common.Format).
package k6

typealias p_2 = androidx.media3.common.Format
