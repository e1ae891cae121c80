package retry

import functional.Function2

/**
 * The flatMap step of a retry: kind 6 hands each error to [next] (MappingFunction 12: a one-second
 * timer), whose result decides when the source is subscribed again.
 */
class RetryHandler(val kind: Int, private val next: (Any?) -> Any?) : Function2<Any?, Any?> {
    override fun apply(transform: Any?): Any? = next(transform)
}
