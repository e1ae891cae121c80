package com.ixtalia.user.domain.usecases

import app.model2.UserDM
import com.ixtalia.domain.common.TokenResponseDM
import com.ixtalia.user.data.remote.UserRemoteDataSource
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import scheduler.SchedulerProvider

/**
 * Creates a user with the creation token from the sign-up flow. The caller sets [request] and
 * subscribes to the repository's createUser, mapping failures with [mapError].
 */
class CreateUserUseCase(val schedulers: SchedulerProvider) {

    var request: Request? = null

    /** Subscriptions of this use case, disposed with [cancel]. */
    val compositeDisposable = CompositeDisposable()

    /** The user data source; its API client comes from the root Koin scope on first use. */
    internal val repository by lazy {
        Repository(UserRemoteDataSource(UserRemoteDataSource(GlobalContext.get().getScope("_root_"))))
    }

    internal class Repository(val remoteDataSource: UserRemoteDataSource)

    /** A network failure is ConnectionError, HTTP 400 is Error400, anything else ErrorUnknown. */
    fun mapError(throwable: Throwable): Result = when {
        throwable is IOException -> Result.ConnectionError
        throwable is HttpException && throwable.code() == 400 -> Result.Error400(throwable)
        else -> Result.ErrorUnknown(throwable)
    }

    fun cancel() {
        compositeDisposable.clear()
    }

    data class Request(val userDM: UserDM, val authCode: String) {
        val user: UserDM get() = userDM
    }

    sealed class Result {
        data class Success(val tokenResponseDM: TokenResponseDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
        /** The request could not reach the server. */
        object ConnectionError : Result()
        data class Error400(val throwable: Throwable) : Result()
    }
}
