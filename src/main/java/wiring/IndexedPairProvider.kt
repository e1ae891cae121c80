package wiring

/** A provider of the given kind over two dependencies (built lazily; nothing start-up wires reads it). */
class IndexedPairProvider(val first: Any?, val second: Any?, val kind: Int) : jp.b_2<Any> {
    override fun get(): Any = throw IllegalStateException("IndexedPairProvider kind $kind provides nothing")
}
