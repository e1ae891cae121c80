package tasks

/** A Play services task (its result of any type). */
typealias PendingTask = com.google.android.gms.tasks.Task<*>

/** The step a task's success leads to (Play services' SuccessContinuation). */
interface SuccessStep {
    fun prepare(o: Any?): PendingTask
}
