package cards

/** The empty card row's callback: [kind] says what it does, [target] is the list's handler. */
class CardCallback(@JvmField val kind: Int, @JvmField val target: Any?)
