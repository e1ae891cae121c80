package deeplink

/** Where a deep link leads: the splash's navigator type under the name the deep-link models use. */
typealias DeeplinkTarget = app.common.ParcelableMarker
