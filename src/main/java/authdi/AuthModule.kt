package authdi

import app.saver.UseCaseExecutor
import executors.AppExecutors

/** The conversation screen's attachment upload executor (AppExecutors.io), run with the user's session. */
object AuthModule {
    @JvmStatic
    fun authExecutor(): UseCaseExecutor = AppExecutors.instance.io()
}
