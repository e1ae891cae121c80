package app.util

/** Array helpers. */
object ArrayUtils {

    /** The ids in iteration order, as a primitive array. */
    @JvmStatic
    fun collectionToArray(ids: Collection<Long>): LongArray = ids.toLongArray()
}
