package lock

import session.AppSession

/** The PIN lock is due once the app has been in the background since the process started. */
object PinLockPolicy {
    fun shouldLock(): Boolean = AppSession.lastBackgroundTime != 0L
}
