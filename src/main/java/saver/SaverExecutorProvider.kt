package saver

import executors.AppExecutors
import java.util.concurrent.Executor

/** The conversation screen's io executor (AppExecutors' io pool). */
object SaverExecutorProvider {
    @JvmStatic
    fun provideExecutorIo(): Executor = AppExecutors.instance.io()
}
