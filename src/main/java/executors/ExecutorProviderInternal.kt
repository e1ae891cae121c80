package executors

import app.saver.UseCaseExecutor

/** The conversation screen's names for AppExecutors' file-delete, media-download and create-meeting use-case executors. */
object ExecutorProviderInternal {
    @JvmStatic
    fun provideExecutorBackground(): UseCaseExecutor = AppExecutors.instance.single()

    @JvmStatic
    fun provideExecutorUI(): UseCaseExecutor = AppExecutors.instance.backgroundAndUi()

    @JvmStatic
    fun provideExecutorComputation(): UseCaseExecutor = AppExecutors.instance.sqlite()
}
