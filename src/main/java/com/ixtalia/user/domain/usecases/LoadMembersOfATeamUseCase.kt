package com.ixtalia.user.domain.usecases

import app.model2.UserDM

/**
 * Loads the members of a team.
 */
class LoadMembersOfATeamUseCase {

    sealed class Result {
        data class Success(val usersDM: List<UserDM>) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
