/*
 * Declares the invitation endpoints: one POST returns a team's invitation token, and the other
 * joins a team by token.
 */
package com.ixtalia.team.data.remote

import com.ixtalia.api.common.model.TeamTokenAM

import retrofit2.http.POST
import retrofit2.http.Path

import zp.b_2
import zp.t_2

interface TeamInvitationApi {
    @POST("/api/v4/teams/{teamId}/invitation")
    fun fetchInvitation(@Path("teamId") teamId: Long): t_2<TeamTokenAM>

    @POST("/api/v4/teams/join/{token}")
    fun joinTeam(@Path("token") token: String): b_2
}
