package repositories

/** The name SdkComponent gives app.marker.MarkerRepository (MarkerMessageProcessor's markerUtils). */
typealias MarkerRepository = app.marker.MarkerRepository
