@file:JvmName("CollectionUtils")

package app.collections

/** Kotlin's setOf over an array, under the name the Java files call. */
fun <T> setOf(elements: Array<out T>): Set<T> = kotlin.collections.setOf(*elements)

/** A new list of the elements without the first occurrence of [element] (Kotlin's minus). */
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
