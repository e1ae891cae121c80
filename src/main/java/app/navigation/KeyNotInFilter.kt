/*
 * Predicate that is true for a key not among the key store's keys, which it queries again on each
 * call.
 */
package app.navigation

import app.di2.KeyStore

class KeyNotInFilter(val preferences: KeyStore, val mode: Int) : Function1<String, Boolean> {
    override fun invoke(key: String): Boolean = when (mode) {
        0 -> !preferences.keys().contains(key)
        else -> !preferences.keys().contains(key)
    }
}
