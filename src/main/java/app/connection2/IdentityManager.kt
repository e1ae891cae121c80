/*
 * Keeps the signed-in identity in memory and persists it as two preference strings. loadIdentity
 * returns the cached value or rebuilds one from preferences, and requireIdentity and getJid build
 * on it, throwing NetworkIoException when there is none. setIdentity writes the cache and the
 * preferences together, or clears both on null.
 */
package app.connection2

import app.changeaware.JidResolver
import app.changeaware.PreferencesStore
import app.net.error.NetworkIoException
import app.xmpp.Jid
import uk.co.lanridor.zaldemex.model.MimIdentity

class IdentityManager(val jidResolver: JidResolver, val sdkPreferences: PreferencesStore) {

    private var identity: MimIdentity? = null

    fun requireIdentity(): MimIdentity = loadIdentity() ?: throw NetworkIoException("User is not authenticated. Call authenticate method first.", null)

    fun getJid(): Jid {
        val mimId = requireIdentity().mimId
        return jidResolver.resolveJid(mimId)
    }

    fun loadIdentity(): MimIdentity? {
        // Reading preferences does not fill the cache, so each call rereads them until setIdentity
        // runs; a stored id with a missing display name yields null.
        return identity ?: run {
            val preferences = sdkPreferences.preferences
            val mimId = preferences.getString("PREF_USER_ID", "")!!
            val mimDisplayName = preferences.getString("PREF_USER_DISPLAY_NAME", "")!!

            if (mimId.isNotEmpty() && mimDisplayName.isNotEmpty()) {
                MimIdentity(mimId, mimDisplayName)
            } else {
                null
            }
        }
    }

    fun setIdentity(mimIdentity: MimIdentity?) {
        identity = mimIdentity

        if (mimIdentity != null) {
            // Saving uses synchronous commit, so a following loadIdentity sees the values, while
            // clearing uses asynchronous apply.
            sdkPreferences.preferences.edit()
                .putString("PREF_USER_ID", mimIdentity.mimId)
                .putString("PREF_USER_DISPLAY_NAME", mimIdentity.displayName)
                .commit()
        } else with(sdkPreferences.preferences.edit()) {
            remove("PREF_USER_ID")
            remove("PREF_USER_DISPLAY_NAME")
            apply()
        }
    }

    // The names MimRepository reads the signed-in identity under
    fun getAuthenticatedUser(): MimIdentity? = loadIdentity()

    /**
     * Alias of setIdentity under the name the repository calls.
     */
    fun setAuthenticatedUser(mimIdentity: MimIdentity?) = setIdentity(mimIdentity)
}
