/*
 * A confirmed availability event is handed to updateSenderAvailability, with the event's
 * availability id passed in as the user id.
 */
package presence

import chat.handler.OpenAvailabilityEventHandler
import uk.co.lanridor.data.model.ui.Availability

/** Receives a chat member's new availability. */
interface SenderAvailabilityListener : OpenAvailabilityEventHandler {
    fun updateSenderAvailability(userId: Long?, availability: Availability?)

    override fun onAvailabilityConfirmed(availabilityId: Long?, availability: Availability?) =
        updateSenderAvailability(availabilityId, availability)
}
