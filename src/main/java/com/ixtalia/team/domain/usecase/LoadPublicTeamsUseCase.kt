package com.ixtalia.team.domain.usecase

import app.model2.TeamDM
import app.tasks2.DatabaseHelper

class LoadPublicTeamsUseCase() {

    sealed class Result {
        /**
         * Equality compares list contents in order; an empty list is not rejected.
         */
        data class Success(val teamsDM: List<TeamDM>) : DatabaseHelper()
        data class ErrorUnknown(val throwable: Throwable) : DatabaseHelper()
    }
}
