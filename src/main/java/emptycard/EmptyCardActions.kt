package emptycard

/** The empty card row's callback. */
typealias EmptyCardActions = cards.CardCallback
