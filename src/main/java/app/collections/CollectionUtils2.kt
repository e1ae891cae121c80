@file:JvmName("CollectionUtils2")

package app.collections

/** The size of a collection, or [default] for an iterable of unknown size. */
fun sizeOrDefault(elements: Iterable<*>, default: Int): Int =
    if (elements is Collection<*>) elements.size else default
