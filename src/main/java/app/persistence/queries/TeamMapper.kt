package app.persistence.queries

/** Another name of RoomQueryFunction (case 11 wraps an updated team in its success result). */
typealias TeamMapper = RoomQueryFunction
