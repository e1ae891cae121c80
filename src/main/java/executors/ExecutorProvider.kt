package executors

import java.util.concurrent.Executor

object ExecutorProvider {
    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun directExecutor(): Executor = Executor { it.run() }
}
