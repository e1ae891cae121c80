/*
 * Holds only the outcome types for loading a user's teams; success carries a list of TeamDM.
 */
package com.ixtalia.team.domain.usecase

import app.model2.TeamDM

internal class LoadTeamsForAUserUseCase {
    sealed class Result {
        data class Success(val teamsDM: List<TeamDM>) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
