package app.team.search

import com.ixtalia.team.data.local.TeamDatabase

/**
 * TeamDatabase_Impl's SearchTextUtils: that class runs no statement of its own on the database
 * (its team searches take the connection and context as arguments), so one plain instance serves.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SearchTextUtils_Impl(database: TeamDatabase): SearchTextUtils = SearchTextUtils()
