package app.constraints2

/**
 * A broadcast-fed constraint state: [mode] 0 tracks charging, 1 battery-not-low, any other
 * storage-not-low (m_2 kind 3 reads the broadcasts). [publish] stores a new state and tells the
 * listeners only when it changed.
 */
class SpecificTracker<T>(val mode: Int) {
    private val lock = Any()
    val listeners = mutableSetOf<(T) -> Unit>()
    var state: T? = null
        private set

    fun publish(newState: T) {
        val toNotify = synchronized(lock) {
            if (state == newState) return
            state = newState
            listeners.toList()
        }
        toNotify.forEach { it(newState) }
    }
}
