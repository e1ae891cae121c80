package executors

import java.util.concurrent.Executor

/** The conversation screen's names for AppExecutors' background, UI and computation executors. */
object ExecutorProviderInternal {
    @JvmStatic
    fun provideExecutorBackground(): Executor = AppExecutors.instance.single()

    @JvmStatic
    fun provideExecutorUI(): Executor = AppExecutors.instance.backgroundAndUi()

    @JvmStatic
    fun provideExecutorComputation(): Executor = AppExecutors.instance.sqlite()
}
