package app.creation

/**
 * Implementation of [CreationExtras] that starts with a copy of the given extras.
 */
class MutableCreationExtras constructor(
    initialExtras: CreationExtras = Empty
) : CreationExtras() {
    init {
        // Entries are copied once here, so later changes to initialExtras do not show up in this
        // instance.
        extras.putAll(initialExtras.extras)
    }

    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }
}
