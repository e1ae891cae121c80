package l1

/** Other name of androidx.collection.LruCache. */
typealias s_2<K, V> = androidx.collection.LruCache<K, V>
