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

    companion object {
        /** The team and the members to add, as the team members executor reads them. */
        @JvmStatic
        fun Params(teamId: Long, members: com.ixtalia.domain.common.EditTeamMembersListDM) =
            app.dispatch4.AddTeamMembersRequest(teamId, members)
    }
}
