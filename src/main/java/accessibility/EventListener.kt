package accessibility

/** Receives accessibility events by type, and a signal when they are cleared. */
interface EventListener {
    fun onEvent(eventType: Int)

    fun onClear()
}
