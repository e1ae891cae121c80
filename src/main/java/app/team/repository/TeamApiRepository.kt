package app.team.repository

import com.ixtalia.team.data.remote.TeamApiProvider

/** The team repository over its API provider (ServiceFactory kind 24). */
class TeamApiRepository(@JvmField val teamApiProvider: TeamApiProvider)
