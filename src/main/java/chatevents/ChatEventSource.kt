package chatevents

/** Another name of the team data source a chat module hands out (com.ixtalia.team.data.remote.TeamRemoteDataSource). */
typealias ChatEventSource = com.ixtalia.team.data.remote.TeamRemoteDataSource
