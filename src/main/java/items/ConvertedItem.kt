package items

/** An item a converter made, with what it was made from. */
open class ConvertedItem(@JvmField val source: Any?)
