package media

import functional.Function2

/** Maps one value to another; as a Function2 it applies map. */
interface Mapper : Function2<Any?, Any?> {
    fun map(param: Any?): Any?

    override fun apply(transform: Any?): Any? = map(transform)
}
