/*
 * Wraps any throwable as an unchecked exception and records which callbackName raised it.
 */
package app.database

class CallbackException(
    val callbackName: CallbackName,
    override val cause: Throwable
) : RuntimeException(cause)
