package app.team.factory

import com.ixtalia.team.data.remote.TeamApiProvider
import k20.q0_2
import providers.Provider2

/** Provides the team API (TeamApiProvider of type 1) on the backend client. */
class TeamApiFactory(private val retrofit: q0_2) : Provider2 {
    override fun get(): Any = TeamApiProvider(retrofit, 1)
}
