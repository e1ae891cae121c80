package app.tracks

/** The settings track requests are made under. */
open class TrackSettings
