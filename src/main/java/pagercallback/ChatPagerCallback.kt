package pagercallback

/** The name ChatPagerActivity gives callbacks.ChatPagerCallback. */
typealias ChatPagerCallback = callbacks.ChatPagerCallback
