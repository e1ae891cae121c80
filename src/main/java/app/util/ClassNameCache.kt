/*
 * Caches the Java class name for each KClassRef, so repeated lookups skip the class conversion.
 */
package app.util

import app.support2.KClassRef
import app.support2.PinHasher
import java.util.concurrent.ConcurrentHashMap

object ClassNameCache {
    val nameCache = ConcurrentHashMap<KClassRef, String>()

    fun getCachedName(kClass: KClassRef): String {
        var cached = nameCache[kClass]
        // Two threads that miss at once both compute and store the same name.
        if (cached == null) {
            val key: Class<*> = PinHasher.javaClassOf(kClass)
            cached = key.name
            nameCache[kClass] = cached
        }
        return cached
    }
}
