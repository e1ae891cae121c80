package l1

/** Renamed name of androidx.collection's SimpleArrayMap (capacity). */
open class p0_2<K, V>(capacity: Int) : androidx.collection.SimpleArrayMap<K, V>(capacity)
