package com.ixtalia.team.domain.usecase

import android.support.v4.media.session.a_2

import app.model2.TeamDM

class CreateTeamUseCase() {

    data class Request(val teamDM: TeamDM)

    sealed class Result {
        /**
         * Equality compares teamDM by its equals, like any data class.
         */
        data class Success(val teamDM: TeamDM) : a_2()
        data class ErrorUnknown(val throwable: Throwable) : a_2()
    }
}
