package tasks

/** Work that can be stopped. */
fun interface DisposableTask {
    fun dispose()
}
