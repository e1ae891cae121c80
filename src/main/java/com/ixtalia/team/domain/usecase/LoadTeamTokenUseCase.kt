package com.ixtalia.team.domain.usecase

import com.ixtalia.domain.common.TeamTokenDM

import app.dispatch4.LoadTokenResult

class LoadTeamTokenUseCase() {

    sealed class Result {
        /**
         * Equality delegates to teamTokenData's equals.
         */
        data class Success(val teamTokenData: TeamTokenDM) : LoadTokenResult()
        data class ErrorUnknown(val throwable: Throwable) : LoadTokenResult()
    }
}
