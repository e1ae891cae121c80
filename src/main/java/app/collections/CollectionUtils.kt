package app.collections

/** Collection helpers under the names the Java and Kotlin callers use (CollectionUtils.setOf, ...). */
object CollectionUtils {

    /** Kotlin's setOf over an array, under the name the Java files call. */
    @JvmStatic
    fun <T> setOf(elements: Array<out T>): Set<T> = kotlin.collections.setOf(*elements)

    /** A new list of the elements without the first occurrence of [element] (Kotlin's minus). */
    @JvmStatic
    fun <T> without(element: T, elements: Iterable<T>): ArrayList<T> {
        val list = ArrayList<T>()
        var removed = false
        for (e in elements) {
            if (!removed && e == element) {
                removed = true
                continue
            }
            list.add(e)
        }
        return list
    }

    /** The first n elements (all of them when there are fewer), Kotlin's take. */
    @JvmStatic
    fun <T> take(elements: Iterable<T>, n: Int): List<T> = elements.take(n)

    /** The first element, or null for an empty list (Kotlin's firstOrNull). */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    /** A new list holding the same elements. */
    @JvmStatic
    fun <T> copyOf(elements: Collection<T>): List<T> = ArrayList(elements)
}
