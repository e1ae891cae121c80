package executors

/** A task that does nothing when run. */
class NoOpTask : Runnable {
    override fun run() {}

    companion object {
        @JvmField
        val INSTANCE = NoOpTask()
    }
}
