package handlers

/** A handler of one kind (index) on its target. */
open class IndexedHandler(@JvmField val index: Int, @JvmField val target: Any?)
