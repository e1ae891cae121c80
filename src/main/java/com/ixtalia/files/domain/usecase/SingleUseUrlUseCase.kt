package com.ixtalia.files.domain.usecase

import com.ixtalia.files.domain.model.SingleUseUrlDM

class SingleUseUrlUseCase(val handler: Any?, val chatIdentity: Any?) {
    /** Requests started through this use case, cancelled with it. */
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Joins the team a shared invite link stands for. [onResult] gets AddToTeamSuccess,
     * AddToTeamNoNetwork when the server can't be reached, or the use case's ErrorUnknown.
     */
    fun redeem(token: String, onResult: (Any?) -> Any?) {
        val invitations = com.ixtalia.team.data.remote.TeamApiProvider(k20.q0_2(network.RetrofitFactory.baseRetrofit()), 0)
        compositeDisposable.add(
            invitations.joinTeam(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onResult(teaminvite.AddToTeamSuccess) }, {
                    onResult(
                        if (it is java.io.IOException) teaminvite.AddToTeamNoNetwork
                        else com.ixtalia.team.domain.usecase.AddUserToTeamUseCase.Result.ErrorUnknown(it)
                    )
                })
        )
    }

    /**
     * Removes the user's profile picture. [onResult] gets DeleteAvatarOutcome.SUCCESS,
     * CONNECTION_ERROR when the server can't be reached, or the use case's ErrorUnknown.
     */
    fun deleteAvatar(onResult: (Any) -> Unit) {
        val source = com.ixtalia.user.data.remote.UserRemoteDataSource(
            com.ixtalia.user.data.remote.UserRemoteDataSource(org.koin.core.context.GlobalContext.get().getScope("_root_"))
        )
        compositeDisposable.add(
            source.deleteAvatar()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onResult(profileresult.DeleteAvatarOutcome.SUCCESS) }, {
                    onResult(
                        if (it is java.io.IOException) profileresult.DeleteAvatarOutcome.CONNECTION_ERROR
                        else com.ixtalia.user.domain.usecases.DeleteAvatarUseCase.Result.ErrorUnknown(it)
                    )
                })
        )
    }

    data class Request(
        val fileId: String,
    )

    /**
     * Success wraps the non-null domain URL; any failure arrives as ErrorUnknown with its
     * throwable.
     */
    sealed class Result {
        data class Success(
            val singleUseUrl: SingleUseUrlDM,
        ) : Result()

        data class ErrorUnknown(
            val throwable: Throwable,
        ) : Result()
    }
}
