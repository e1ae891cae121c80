package com.ixtalia.team.domain.usecase

import app.model2.TeamDM
import app.util3.CommonUtils

class LoadTeamUseCase() {

    sealed class Result {
        /**
         * Equality delegates to teamDM's equals.
         */
        data class Success(val teamDM: TeamDM) : CommonUtils()
        data class ErrorUnknown(val throwable: Throwable) : CommonUtils()
    }
}
