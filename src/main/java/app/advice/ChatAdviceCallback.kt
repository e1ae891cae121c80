package app.advice

/** The name the advice chat fragment gives its host, chatadvice.ChatAdviceScreen. */
typealias ChatAdviceCallback = chatadvice.ChatAdviceScreen
