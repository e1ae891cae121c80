package app.common

/** Marks where a deep link leads (the splash's navigator), handed on to the next screen. */
interface ParcelableMarker
