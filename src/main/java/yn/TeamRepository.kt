package yn

import com.ixtalia.team.data.remote.TeamRemoteDataSource

/** The teams repository, read through its remote data source. */
class TeamRepository(val remoteDataSource: TeamRemoteDataSource)
