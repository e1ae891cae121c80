package com.ixtalia.team.domain.usecase

import com.ixtalia.domain.common.TeamTokenDM
import io.reactivex.disposables.CompositeDisposable
import schedulers.AppSchedulers


class LoadTeamTokenUseCase() {

    /** The team whose invitation token is requested. */
    var teamId: Long = 0L

    /** The invitation API the token comes from. */
    lateinit var repository: app.editteam.TeamTokenRepository

    /** The schedulers the request runs on. */
    var schedulers: Any = AppSchedulers

    /** The request's subscriptions. */
    val compositeDisposable = CompositeDisposable()

    sealed class Result {
        /**
         * Equality delegates to teamTokenData's equals.
         */
        data class Success(val teamTokenData: TeamTokenDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
