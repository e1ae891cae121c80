package tasks

/** Work to run in a coroutine. */
fun interface WorkItem {
    suspend fun run()
}
