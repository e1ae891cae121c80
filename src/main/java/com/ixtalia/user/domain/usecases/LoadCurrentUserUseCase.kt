package com.ixtalia.user.domain.usecases

import app.model2.UserDM
import com.ixtalia.user.data.remote.UserRemoteDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.koin.core.context.GlobalContext
import retrofit2.HttpException

/**
 * Loads the user behind the current session. execute hands the Result to the callback on the main
 * thread; cancel drops a load still running, so its result is never delivered.
 */
class LoadCurrentUserUseCase {

    private var running: Disposable? = null

    fun execute(onResult: (Result) -> Unit) {
        cancel()
        // loadCurrentUser reads the API client of the wrapped, Scope-built data source.
        val source = UserRemoteDataSource(UserRemoteDataSource(GlobalContext.get().getScope("_root_")))
        running = source.loadCurrentUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(Result.Success(it)) }, { onResult(toResult(it)) })
    }

    fun cancel() {
        running?.dispose()
        running = null
    }

    private fun toResult(throwable: Throwable): Result = when {
        throwable is HttpException && (throwable.code() == 401 || throwable.code() == 404) -> Result.ErrorTokenExpired(throwable)
        throwable is IOException -> Result.ConnectionError(throwable)
        else -> Result.ErrorUnknown(throwable)
    }

    sealed class Result {
        data class Success(val userDM: UserDM) : Result() {
            val user: UserDM get() = userDM
            val value: UserDM get() = userDM
        }
        data class ErrorUnknown(val throwable: Throwable) : Result()
        data class ErrorTokenExpired(val throwable: Throwable) : Result() {
            val error: Throwable get() = throwable
        }
        /** Any other failure; callers match it as Error, ErrorConnection or ConnectionError. */
        open class Error(val throwable: Throwable) : Result()
        /** The server could not be reached. */
        open class ErrorConnection(throwable: Throwable) : Error(throwable)
        class ConnectionError(throwable: Throwable) : ErrorConnection(throwable)
    }
}
