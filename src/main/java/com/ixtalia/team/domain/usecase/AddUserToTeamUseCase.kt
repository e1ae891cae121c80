package com.ixtalia.team.domain.usecase


class AddUserToTeamUseCase() {

    sealed class Result {
        /**
         * Equal only when both wrap the very same throwable instance.
         */
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
