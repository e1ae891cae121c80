package providers

import executors.AppExecutors
import app.saver.UseCaseExecutor

/** The pager chat screen's upload executor (AppExecutors.io). */
class ExecutorProvider private constructor() {

    fun executor(): UseCaseExecutor = AppExecutors.instance.io()

    companion object {
        @JvmStatic
        val instance = ExecutorProvider()
    }
}
