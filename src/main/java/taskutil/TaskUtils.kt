package taskutil

import com.google.android.gms.tasks.Tasks
import tasks.PendingTask

/** Play services' Tasks. */
object TaskUtils {
    @JvmStatic
    fun completed(result: Any?): PendingTask = Tasks.forResult(result)

    /** A task that completes when every task given has. */
    @JvmStatic
    fun allOf(tasks: List<PendingTask>): PendingTask = Tasks.whenAll(tasks)
}
