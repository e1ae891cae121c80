/*
 * Exposes a lookup of a KClassRef's cached name through ClassNameCache.
 */
package app.mapper2

import app.support2.KClassRef
import app.util.ClassNameCache

object SourceMapper {
    val instance: (KClassRef) -> String? =
        { klass -> ClassNameCache.getCachedName(klass) }
}
