@file:JvmName("Maps")

package collections

/** Kotlin's mapOf under the name the Java files call. */
fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)
