package messaging

/** Takes values handed on to it. */
interface MessageSource {
    fun consume(value: Any?)
}
