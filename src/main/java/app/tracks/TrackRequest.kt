package app.tracks

import app.media.TrackSource

/** A request for track [index] of [group], of the given kind, with its id. */
class TrackRequest(
    @JvmField val kind: Int,
    @JvmField val group: TrackSource,
    @JvmField val index: Int,
    @JvmField val settings: TrackSettings,
    @JvmField val id: Int,
)
