package controls

/** Tells whether something is available. */
interface AvailabilityCheck {
    fun isAvailable(): Boolean
}

/** Counts calls. */
interface Cancellable {
    fun increment()
}

/** Told when a switch is turned on or off. */
interface ToggleOwner {
    fun onToggled(key: String, enabled: Boolean)
}

/** A switch under a key, whose changes go to its owner. */
class ToggleItem(val owner: ToggleOwner, val key: String)
