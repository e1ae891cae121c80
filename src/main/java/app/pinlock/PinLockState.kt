package app.pinlock

import com.ixtalia.preferences.Preferences

/**
 * Whether the user has set a PIN: a stored PIN hash, not the "ASK" marker of a PIN still to create.
 */
object PinLockState {
    @JvmStatic
    fun isPinEnabled(): Boolean {
        val pin = Preferences.getPin()
        return pin != null && pin != Preferences.PIN_ASK
    }
}
