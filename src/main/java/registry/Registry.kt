/*
 * A concurrent name-to-entry map: registering a name again replaces its entry, and lookup of an
 * unknown name gives null.
 */
package registry

/** A registry of named entries. */
class Registry {
    private val entries = java.util.concurrent.ConcurrentHashMap<String, Any>()

    fun register(name: String, entry: Any) {
        entries[name] = entry
    }

    fun lookup(name: String): Any? = entries[name]
}
