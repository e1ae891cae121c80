package mappings

/** Another name of the Room/query result steps (kind 10 wraps a team token in LoadTeamTokenUseCase's Success). */
typealias TokenMappings = app.persistence.queries.RoomQueryFunction
