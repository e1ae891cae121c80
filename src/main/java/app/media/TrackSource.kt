package app.media

/** A group of tracks; count is how many it holds. */
open class TrackSource(@JvmField val count: Int)
