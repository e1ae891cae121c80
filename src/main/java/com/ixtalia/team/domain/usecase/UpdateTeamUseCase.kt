/*
 * Request and outcome types for updating a team; success also implements EditTeamMembersState, and
 * both failures implement ErrorState.
 */
package com.ixtalia.team.domain.usecase

import app.model2.TeamDM

internal class UpdateTeamUseCase {
    data class Request(val teamDM: TeamDM)

    sealed class Result {
        object NetworkError : Result(), app.editteam.ErrorState
        data class Success(val teamDM: TeamDM) : Result(), app.editteam.EditTeamMembersState
        data class ErrorUnknown(val throwable: Throwable) : Result(), app.editteam.ErrorState
    }
}
