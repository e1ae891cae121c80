package tasks

import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.Executor

object TokenConstants {
    /** The executor the token listeners run on: the main thread. */
    @JvmField
    val EXECUTOR: Executor = TaskExecutors.MAIN_THREAD
}
