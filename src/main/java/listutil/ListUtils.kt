package listutil

object ListUtils {
    /** A new ArrayList with the items (an empty one for null). */
    @JvmStatic
    fun <T> toArrayList(items: Collection<T>?): ArrayList<T> = if (items == null) ArrayList() else ArrayList(items)

    /** The ids of a long array extra as a list (an empty one for null). */
    @JvmStatic
    fun toArrayList(items: LongArray?): ArrayList<Long> = if (items == null) ArrayList() else ArrayList(items.toList())
}
