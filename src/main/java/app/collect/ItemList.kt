// An immutable list, built item by item (Guava's ImmutableList).
package app.collect

typealias ItemList<T> = com.google.common.collect.ImmutableList<T>
