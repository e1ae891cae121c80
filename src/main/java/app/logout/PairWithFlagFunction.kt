package app.logout

/** Pairs a result with the flag it is handed on with. */
class PairWithFlagFunction(val flag: Boolean) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Pair(value, flag)
}
