package messages

/** A message row of a list, by id. */
open class MessageItem(@JvmField val id: String)
