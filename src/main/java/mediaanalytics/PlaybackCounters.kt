package mediaanalytics

/** Frame counts of a playback, summed over its renderers. */
class PlaybackCounters {
    @JvmField var totalSkipped = 0
    @JvmField var totalDropped = 0
}
