package com.ixtalia.team.domain.usecase

import app.model2.TeamDM

internal class UpdateTeamUseCase {
    data class Request(val teamDM: TeamDM)

    /**
     * Data classes, so two Success results with equal teamDM compare equal.
     */
    sealed class Result {
        object NetworkError : Result()
        data class Success(val teamDM: TeamDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
