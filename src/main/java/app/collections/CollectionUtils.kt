@file:JvmName("CollectionUtils")

package app.collections

/** Kotlin's setOf over an array, under the name the Java files call. */
fun <T> setOf(elements: Array<out T>): Set<T> = kotlin.collections.setOf(*elements)
