/*
 * Declares the use case's results, extending AddToTeamResult with an unknown-error case.
 */
package com.ixtalia.team.domain.usecase


class AddUserToTeamUseCase() {

    sealed class Result : teaminvite.AddToTeamResult() {
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
