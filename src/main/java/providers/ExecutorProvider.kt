package providers

import executors.AppExecutors
import java.util.concurrent.Executor

/** The pager chat screen's io executor (AppExecutors' io pool). */
class ExecutorProvider private constructor() {

    fun executor(): Executor = AppExecutors.instance.io()

    companion object {
        @JvmStatic
        val instance = ExecutorProvider()
    }
}
