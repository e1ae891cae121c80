/*
 * Holds the request and outcome types for loading one team by mimId, with no loading logic.
 */
package com.ixtalia.team.domain.usecase

import app.model2.TeamDM

internal class LoadTeamUsingMIMIdUseCase {
    data class Request(val mimId: String)

    sealed class Result {
        data class Success(val teamDM: TeamDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
