package functions

/** A Kotlin function as the Single operators' function (kind 29: the token result wrap step). */
class FunctionWrapper(val kind: Int, val target: Any) : functional.Function2<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(transform: Any?): Any? = (target as (Any?) -> Any?).invoke(transform)
}
