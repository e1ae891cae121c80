/*
 * Builds one Retrofit interface from the given instance on first use, chosen by type, and forwards
 * the invitation calls to it.
 */
package com.ixtalia.team.data.remote

import k20.q0_2

import zp.b_2
import zp.t_2

import com.ixtalia.api.common.model.TeamTokenAM

// Lazily holds either the TeamApi (type 1) or the TeamInvitationApi (any other type).
class TeamApiProvider(retrofit: q0_2, type: Int) {

    val api: Lazy<Any> = when (type) {
        1 -> lazy {
            retrofit.create(TeamApi::class.java)
        }
        else -> lazy {
            retrofit.create(TeamInvitationApi::class.java)
        }
    }

    /**
     * Works only when type was not 1. Otherwise the cast throws ClassCastException.
     */
    fun joinTeam(token: String): b_2 {
        return (api.value as TeamInvitationApi).joinTeam(token)
    }

    fun fetchInvitation(teamId: Long): t_2<TeamTokenAM> {
        return (api.value as TeamInvitationApi).fetchInvitation(teamId)
    }
}
