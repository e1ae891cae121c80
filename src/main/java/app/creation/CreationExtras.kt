package app.creation

/**
 * Container for extra information that is passed for creating a [ViewModel].
 */
abstract class CreationExtras {
    /**
     * equals and hashCode use only this map, so instances with the same entries are equal whatever
     * their subclass.
     */
    internal val extras = mutableMapOf<Key<*>, Any?>()

    /**
     * Only this module can create subclasses.
     */
    internal constructor()

    /**
     * Key for the elements in [CreationExtras].
     */
    interface Key<T>

    /**
     * Returns an element associated with the given [key]. Note that the method could return `null`
     */
    abstract operator fun <T> get(key: Key<T>): T?

    final override fun equals(other: Any?): Boolean =
        other is CreationExtras && extras == other.extras

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"
}
