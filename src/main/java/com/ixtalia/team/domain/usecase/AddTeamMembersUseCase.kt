package com.ixtalia.team.domain.usecase


class AddTeamMembersUseCase() {

    sealed class Result {
        object Success : Result()
        object NetworkError : Result()
        /**
         * Throwable keeps identity equals, so instances match only for the same object.
         */
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
