package pending

/** An ask-advice message waiting to be sent. */
typealias PendingReceipt = app.conversation.PendingReceipt
