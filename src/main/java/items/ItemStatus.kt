package items

/** An item's status, by its code. */
class ItemStatus(val code: Int)
