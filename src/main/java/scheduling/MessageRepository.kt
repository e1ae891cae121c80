package scheduling

/**
 * The schedulers under the name the select screen and the dependency provider (kind 12) use: a
 * SchedulerProvider (io for the work, the main thread for results).
 */
class MessageRepository : SchedulerProvider() {
    companion object {
        private val INSTANCE = MessageRepository()

        @JvmStatic
        fun getInstance(): MessageRepository = INSTANCE

        /** A new provider of the same schedulers. */
        @JvmStatic
        fun create(): MessageRepository = MessageRepository()
    }
}
