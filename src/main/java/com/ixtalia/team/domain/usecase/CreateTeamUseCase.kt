/*
 * Declares the create-team request, which wraps a TeamDM, and its results: a TeamDM on success or
 * the throwable on failure.
 */
package com.ixtalia.team.domain.usecase


import app.model2.TeamDM

class CreateTeamUseCase() {

    data class Request(val teamDM: TeamDM)

    sealed class Result {
        data class Success(val teamDM: TeamDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
