package b30

import uk.co.lanridor.data.model.ui.Availability

/** Told when a user's availability changes (a status push). */
interface StatusChangeListener {
    fun onUserStatusChanged(userBackendId: Long, availability: Availability)
}
