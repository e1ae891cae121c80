package nl

/** Resolves string resources for code that holds no Context. */
interface StringProvider {
    fun getString(resourceId: Int): String

    fun getFormattedString(resourceId: Int, vararg formatArgs: Any): String
}
