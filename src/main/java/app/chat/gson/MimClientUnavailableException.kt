package app.chat.gson

/** Raised when a chat operation needs the MiM client and none has been set up. */
class MimClientUnavailableException : IllegalStateException("MiM client is not available")
