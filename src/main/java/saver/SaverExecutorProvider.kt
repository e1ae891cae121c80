package saver

import executors.AppExecutors
import app.saver.UseCaseExecutor

/** The conversation screen's upload executor (AppExecutors.io). */
object SaverExecutorProvider {
    @JvmStatic
    fun provideExecutorIo(): UseCaseExecutor = AppExecutors.instance.io()
}
