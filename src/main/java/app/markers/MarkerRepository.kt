package app.markers

/** The name StanzaAckListener gives app.marker.MarkerRepository. */
typealias MarkerRepository = app.marker.MarkerRepository
