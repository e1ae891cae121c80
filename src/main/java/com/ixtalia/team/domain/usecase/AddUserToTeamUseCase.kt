package com.ixtalia.team.domain.usecase

import app.dispatch4.AddUserResult

class AddUserToTeamUseCase() {

    sealed class Result {
        /**
         * Equal only when both wrap the very same throwable instance.
         */
        data class ErrorUnknown(val throwable: Throwable) : AddUserResult()
    }
}
