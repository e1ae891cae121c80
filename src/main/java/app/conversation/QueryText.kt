package app.conversation

import text.PathUtils

/** The text test DatabaseQuery's selector 1 makes: a name that is empty or only white space. */
fun PathUtils.matches(text: String): Boolean = text.isBlank()

/** The joining DatabaseQuery's selector 1 makes: the prefix put before the text. */
object DataClassHelper {
    fun combine(prefix: String, text: String): String = prefix + text
}
