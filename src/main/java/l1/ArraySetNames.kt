package l1

import androidx.collection.ArraySet

/** Renamed names of androidx.collection.ArraySet's constructor and of iterating a collection. */
fun <E> f_2(source: Collection<E>?): ArraySet<E> = if (source == null) ArraySet() else ArraySet(source)

fun a_2(collection: Collection<*>?): Iterator<*> = collection!!.iterator()
