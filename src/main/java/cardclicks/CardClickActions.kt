package cardclicks

/** The card list's task callbacks: checking a task off completes it, picking one opens the card. */
typealias CardClickActions = app.cards2.TaskCompletionListener
