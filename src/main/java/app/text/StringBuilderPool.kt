package app.text

import java.util.Stack

/** A pool of StringBuilders for reuse; padding is the initial capacity of new ones. */
object StringBuilderPool {
    @JvmField
    val padding = 8192

    @JvmField
    val pool = Stack<StringBuilder>()

    /** A pooled builder, or a new one when the pool is empty. */
    @JvmStatic
    fun obtain(): StringBuilder = synchronized(pool) { if (pool.isEmpty()) null else pool.pop() } ?: StringBuilder(padding)

    /** Empties sb and gives it back to the pool, unless it grew larger than padding. */
    @JvmStatic
    fun release(sb: StringBuilder) {
        if (sb.length <= padding) {
            sb.delete(0, sb.length)
            synchronized(pool) { pool.push(sb) }
        }
    }
}
