package tasks

/** A Play services task, finished. */
typealias TaskResult = com.google.android.gms.tasks.Task<*>

/** Told when a task completes (Play services' OnCompleteListener). */
interface TaskCompleteListener {
    fun onTaskComplete(task: TaskResult)
}
