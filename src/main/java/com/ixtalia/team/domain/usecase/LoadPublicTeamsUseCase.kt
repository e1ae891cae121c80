/*
 * Declares the use case's results: a list of TeamDM on success, or a throwable on failure.
 */
package com.ixtalia.team.domain.usecase

import app.model2.TeamDM

class LoadPublicTeamsUseCase() {

    sealed class Result {
        data class Success(val teamsDM: List<TeamDM>) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
