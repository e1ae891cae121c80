/*
 * Type aliases only; ToolbarHolder is SimpleArrayMap under another name.
 */
package collection

/** androidx.collection's maps. */
typealias ArrayMap<K, V> = androidx.collection.ArrayMap<K, V>
typealias ToolbarHolder<K, V> = androidx.collection.SimpleArrayMap<K, V>
