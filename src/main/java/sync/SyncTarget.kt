package sync

/** What a sync is run with. */
class SyncOption(@JvmField val force: Boolean)

/** A sync waiting for its result. */
open class SyncTarget {
    @Volatile
    private var done = false

    @Volatile
    private var result: Any? = null

    fun setResult(value: Any?) {
        result = value
        done = true
    }

    fun isDone(): Boolean = done

    fun getResult(): Any? = result
}
