package team

/** The teams repository (yn.TeamRepository), as the SDK's service provider builds it. */
typealias TeamRepository = yn.TeamRepository
