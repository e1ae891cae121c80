package zipping

/** A zip operator's sources and its zipper, which combines one value of each. */
class ZipSource(val sources: List<Any?>, val zipper: Any?)
