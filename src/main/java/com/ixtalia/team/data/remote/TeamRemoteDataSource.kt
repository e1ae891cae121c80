/*
 * Turns domain team models into API request bodies and calls the TeamApi held by TeamApiProvider.
 * Every call casts the provider's api to TeamApi, so the provider must be built with type 1.
 * Otherwise each call throws ClassCastException. The ask-advice and update responses are mapped
 * and re-wrapped with t_2.from. Member edits return the API's result unchanged.
 */
package com.ixtalia.team.data.remote

import com.ixtalia.api.common.model.TeamAM
import com.ixtalia.api.common.model.TeamSettingsAM
import com.ixtalia.api.common.model.UpdateTeamAM
import com.ixtalia.api.common.model.UpdateTeamHospitalAM
import com.ixtalia.api.common.model.UpdateTeamPublicDataAM
import com.ixtalia.domain.common.EditTeamMembersListDM
import com.ixtalia.team.data.model.EditTeamMembersListAM

import app.model2.TeamDM

import logging.SystemMessageTypeConverter

import zp.b_2
import zp.t_2

class TeamRemoteDataSource(
    private val service: TeamApiProvider,
    private val askAdviceResultMapper: SystemMessageTypeConverter,
) {

    /**
     * Loads the ask-advice teams, either as a first page or as a follow-on page.
     */
    fun loadAskAdviceTeams(
        updatedAfter: Long?,
        lastPageUrl: String?,
    ): t_2<*> {
        // A non-null lastPageUrl takes priority, and that request sends no updatedAfter filter.
        // With no page URL, the first page is fetched with showAll false and the updatedAfter
        // filter.
        return if (lastPageUrl != null) {
            (service.api.value as TeamApi).fetchAskAdvicePage(pageUrl = lastPageUrl)
        } else {
            (service.api.value as TeamApi).fetchAskAdviceTeams(false, updatedAfter)
        }
            .map {
                // Each response is passed to a function built with this data source and
                // updatedAfter. The same updatedAfter also reaches the mapping when a page URL was
                // used.
                androidx.compose.foundation.layout.t0_2(7, this, updatedAfter)(it)
            }.let { zp.t_2.from(it) }
    }

    /**
     * Copies every editable field of the team, including nested public data and hospital, into the
     * update body. The notification settings are sent as their name strings.
     */
    fun updateTeam(team: TeamDM): t_2<TeamDM> {
        return (service.api.value as TeamApi).updateTeam(
            team.id,
            UpdateTeamAM(
                name = team.name,
                mimId = team.mimId,
                isDiscoverable = team.isDiscoverable,
                publicData = UpdateTeamPublicDataAM(
                    keywordsInput = team.publicData.keywordsInput,
                    tips = team.publicData.tips,
                    isEnabled = team.publicData.isEnabled,
                    hospital = UpdateTeamHospitalAM(
                        id = team.publicData.hospital.id,
                        name = team.publicData.hospital.name
                    ),
                    hospitalId = team.publicData.hospitalId,
                    resolvedIssues = team.publicData.resolvedIssues,
                    averageResponseTime = team.publicData.averageResponseTime,
                ),
                teamSettings = TeamSettingsAM(
                    conversationNotifications = team.teamSettings.conversationNotifications.name,
                    adviceNotifications = team.teamSettings.adviceNotifications.name
                ),
                autoAccept = team.autoAccept
            )
        ).map { MappingFunction(0)(it) as TeamDM }.let { zp.t_2.from(it) }
    }

    fun addMembers(
        teamId: Long,
        editTeamMembersListDM: EditTeamMembersListDM,
    ): b_2 {
        // toList copies the member ids into a new List for the request body.
        return (service.api.value as TeamApi).addMembers(
            teamId = teamId,
            editTeamMembersListAM = EditTeamMembersListAM(
                memberIds = editTeamMembersListDM.memberIds.toList()
            )
        )
    }

    /**
     * Builds the same body as addMembers but posts it to the remove endpoint.
     */
    fun removeMembers(
        teamId: Long,
        editTeamMembersListDM: EditTeamMembersListDM,
    ): b_2 {
        return (service.api.value as TeamApi).removeMembers(
            teamId = teamId,
            editTeamMembersListAM = EditTeamMembersListAM(
                memberIds = editTeamMembersListDM.memberIds.toList()
            )
        )
    }

}
