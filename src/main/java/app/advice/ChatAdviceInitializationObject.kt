package app.advice

/** Another name of adviceinit.ChatAdviceInitData (what the advice chat is opened with). */
typealias ChatAdviceInitializationObject = adviceinit.ChatAdviceInitData
