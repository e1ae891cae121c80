/*
 * Declares the Retrofit endpoints for team data under /api/v4: ask-advice team lists fetched page
 * by page, team updates, and member additions or removals.
 */
package com.ixtalia.team.data.remote

import com.ixtalia.api.common.model.TeamAM
import com.ixtalia.api.common.model.UpdateTeamAM
import com.ixtalia.team.data.model.AskAdviceResponse
import com.ixtalia.team.data.model.EditTeamMembersListAM

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import zp.b_2
import zp.t_2

interface TeamApi {

    /**
     * Fetches the first ask-advice page. Retrofit leaves a null updatedAfter out of the query
     * string.
     */
    @GET("/api/v4/ask-advice-teams")
    fun fetchAskAdviceTeams(
        @Query("showAll") showAll: Boolean,
        @Query("updatedAfter") timestamp: Long?,
    ): t_2<AskAdviceResponse>

    /**
     * Calls the given page URL as it stands, ignoring the base path.
     */
    @GET
    fun fetchAskAdvicePage(@Url pageUrl: String): t_2<AskAdviceResponse>

    @PUT("/api/v4/teams/{id}")
    fun updateTeam(
        @Path("id") teamId: Long,
        @Body updateTeamAM: UpdateTeamAM,
    ): t_2<TeamAM>

    /**
     * Adding and removing members send the same id-list body and differ only in the path suffix.
     */
    @POST("/api/v4/teams/{id}/members/add")
    fun addMembers(
        @Path("id") teamId: Long,
        @Body editTeamMembersListAM: EditTeamMembersListAM,
    ): b_2

    @POST("/api/v4/teams/{id}/members/remove")
    fun removeMembers(
        @Path("id") teamId: Long,
        @Body editTeamMembersListAM: EditTeamMembersListAM,
    ): b_2

}
