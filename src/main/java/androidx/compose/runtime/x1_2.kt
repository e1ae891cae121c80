package androidx.compose.runtime

/** A suspend block chosen by [kind]: 4 hands its value on unchanged. */
class x1_2(private val arity: Int, private val kind: Int, private val capture: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        4 -> value
        else -> throw IllegalArgumentException("kind $kind")
    }
}
