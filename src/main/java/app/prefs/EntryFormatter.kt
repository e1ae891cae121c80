/*
 * Formats one preference entry as two spaces, the key's name, " = " and the value. Byte arrays are
 * listed element by element, and every other value uses toString, so null prints as "null". The
 * companion keeps one shared instance.
 */
package app.prefs

public class EntryFormatter : (Map.Entry<PreferenceKey<*>, Any?>) -> String {
    override fun invoke(entry: Map.Entry<PreferenceKey<*>, Any?>): String {
        val value =
            when (val value = entry.value) {
                is ByteArray ->
                    buildString {
                        append("[")
                        value.forEachIndexed { index, byte ->
                            if (index + 1 > 1) {
                                append(", ")
                            }
                            append(byte.toString())
                        }
                        append("]")
                    }

                else -> entry.value.toString()
            }
        return "  ${entry.key.name} = $value"
    }

    public companion object {
        public val formatter: EntryFormatter = EntryFormatter()
    }
}
