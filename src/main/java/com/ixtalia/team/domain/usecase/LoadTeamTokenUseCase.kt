package com.ixtalia.team.domain.usecase

import com.ixtalia.domain.common.TeamTokenDM


class LoadTeamTokenUseCase() {

    sealed class Result {
        /**
         * Equality delegates to teamTokenData's equals.
         */
        data class Success(val teamTokenData: TeamTokenDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
