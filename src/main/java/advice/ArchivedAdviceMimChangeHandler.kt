package advice

/** The name DispatchingHandler kind 20 gives chat.ChatCallbacks. */
typealias ArchivedAdviceMimChangeHandler = chat.ChatCallbacks
