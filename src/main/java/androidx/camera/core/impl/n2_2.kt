package androidx.camera.core.impl

/** A tag bundle: a holds the tags by key. */
class b2_2 {
    @JvmField
    val a: MutableMap<String, Any?> = LinkedHashMap()
}

/**
 * A video capture's stream-info observable: b is its source, whose g holds the session's tag
 * bundle and whose b(observer) adds an observer.
 */
class n2_2(@JvmField val b: Source) {

    /** The stream-info source: its tag bundle and observers. */
    class Source(@JvmField val g: Any?) {
        private val observers = java.util.concurrent.CopyOnWriteArrayList<Any?>()

        fun b(observer: Any?) {
            observers.add(observer)
        }

        fun remove(observer: Any?) {
            observers.remove(observer)
        }
    }
}
