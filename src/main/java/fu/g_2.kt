// Renamed name of Kotlin's text functions (StringsKt): Y0 is contains(other, ignoreCase).
package fu

object g_2 {

    @JvmStatic
    fun Y0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
