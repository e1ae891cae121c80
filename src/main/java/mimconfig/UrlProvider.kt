package mimconfig

/** Gives the chat manager the URLs it needs, read from the preferences it is built with. */
class UrlProvider(val preferences: Any)
