/*
 * Static getters give Java callers ArchTaskExecutor's IO and main-thread executors.
 */
package app.executor

import androidx.arch.core.executor.ArchTaskExecutor
import java.util.concurrent.Executor

/** The architecture components' shared executors. */
object TaskExecutors {
    /**
     * Fetched from ArchTaskExecutor on each read, not cached.
     */
    @JvmStatic
    val io: Executor
        get() = ArchTaskExecutor.getIOThreadExecutor()

    @JvmStatic
    val main: Executor
        get() = ArchTaskExecutor.getMainThreadExecutor()
}
