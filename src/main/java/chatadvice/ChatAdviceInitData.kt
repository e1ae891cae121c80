package chatadvice

/** Another name of adviceinit.ChatAdviceInitData (what the advice chat is opened with). */
typealias ChatAdviceInitData = adviceinit.ChatAdviceInitData
