package app.tracks

import app.collect.TrackRequestList
import app.media.TrackSource

/** Builds one request per track of a group. */
fun interface TrackRequestFactory {
    fun buildTrackRequests(kind: Int, group: TrackSource, ids: IntArray): TrackRequestList
}
