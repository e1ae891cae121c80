package graph

/** Kotlin reflection's graph-walk neighbour lookup under the name the app holds it by. */
typealias Neighbors = kotlin.reflect.jvm.internal.impl.utils.DFS.Neighbors<Any?>
