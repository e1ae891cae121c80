package security

import app.inject.ScreenConstants
import java.security.MessageDigest

/**
 * Hashes PINs for storage, and tells whether the PIN session has run out.
 */
object PinHasher {
    /** A PIN entered within this time keeps the app unlocked. */
    private const val SESSION_TIMEOUT_MS = 5 * 60 * 1000L

    @JvmStatic
    fun hash(pin: String): String =
        MessageDigest.getInstance("SHA-256").digest(pin.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun isSessionExpired(): Boolean =
        System.currentTimeMillis() - ScreenConstants.lastBackgroundEntryTime > SESSION_TIMEOUT_MS
}
