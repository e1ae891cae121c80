package teamsearch

import app.team.search.SearchContext

/** The advice-team search store: its database context. */
class SearchTeamRepository(@JvmField val searchContext: SearchContext)
