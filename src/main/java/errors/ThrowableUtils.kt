package errors

import registry.ComponentRegistry
import retrofit2.HttpException

/** What a failed call was: a network failure, or an HTTP answer's status. */
object ThrowableUtils {
    fun isNetworkError(error: Throwable): Boolean = ComponentRegistry.isNetworkError(error)

    fun httpStatusCode(error: HttpException): Int = error.code()
}
