/*
 * Declares the use case's results: one TeamDM on success, or the throwable on failure.
 */
package com.ixtalia.team.domain.usecase

import app.model2.TeamDM

class LoadTeamUseCase() {

    sealed class Result {
        data class Success(val teamDM: TeamDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
