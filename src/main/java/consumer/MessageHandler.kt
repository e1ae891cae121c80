package consumer

/** Takes one value (TaskDispatcher: an executor service to shut down). */
fun interface MessageHandler {
    fun accept(value: Any?)
}
