package yn

import com.ixtalia.team.data.remote.TeamRemoteDataSource

/** The teams repository, read through its remote data source. */
class TeamRepository(val remoteDataSource: TeamRemoteDataSource) {

    /** The local team search store, when the SDK builds the repository with one. */
    var searchContext: app.team.search.SearchContext? = null

    constructor(remoteDataSource: TeamRemoteDataSource, searchContext: app.team.search.SearchContext) : this(remoteDataSource) {
        this.searchContext = searchContext
    }
}
