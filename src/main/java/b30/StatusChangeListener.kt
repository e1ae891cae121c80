package b30

import uk.co.lanridor.data.model.ui.Availability

/** Told when a user's availability changes (a status push). */
interface StatusChangeListener {
    fun onUserStatusChanged(userBackendId: Long, availability: Availability)

    /** The user chose to be unavailable for this many hours (the mute dialog's choice). */
    fun setUnavailableDuration(durationInHours: Float) {
    }
}
