package callbacks

/** The host of a pager chat fragment (ChatPagerActivity); ChatPagerFragment requires its host to be one. */
interface ChatPagerCallback
