/*
 * Returns the FilterMode whose value equals the string lowercased in the root locale, or NONE when
 * none matches.
 */
package remoteconfig

import java.util.Locale

fun String.findFilter(): FilterMode {
    return FilterMode.values().firstOrNull { it.value == this.lowercase(Locale.ROOT) } ?: FilterMode.NONE
}
