package errors

/** A failed token fetch, with its cause. */
class TokenError(val cause: Throwable?)
