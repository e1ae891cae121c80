package rb

/** A fragment-bound value holder. */
interface h_2

/** A fragment reference a holder prints. */
class f_2(@JvmField val fragment: Any?) {
    override fun toString(): String = fragment.toString()
}
