package app.lookup

/** Where lookups that miss the cache are answered. */
fun interface LookupSource {
    fun lookup(key: Any?): Any?
}
