package tokens

/** The token module that the chat session is built with; kind selects what it provides. */
class TokenModule(val kind: Int)
