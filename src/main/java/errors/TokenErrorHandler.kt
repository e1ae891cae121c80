package errors

/** Told when a token fetch fails. */
fun interface TokenErrorHandler {
    fun onTokenError(error: TokenError?)
}
