package app.dispatch4

/** Another name of the team repository (yn.TeamRepository). */
typealias TeamRepository = yn.TeamRepository
