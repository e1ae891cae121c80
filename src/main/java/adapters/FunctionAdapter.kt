package adapters

import functional.Function2

/** A Kotlin function as the Single operators' function (kind 17: the team token map step). */
class FunctionAdapter(val kind: Int, val target: Any) : Function2<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(transform: Any?): Any? = (target as (Any) -> Any?).invoke(transform!!)
}
