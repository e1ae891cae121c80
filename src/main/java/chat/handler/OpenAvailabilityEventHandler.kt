package chat.handler

import uk.co.lanridor.data.model.ui.Availability

/** Events of the availability prompt: the availability the user confirmed. */
interface OpenAvailabilityEventHandler {
    fun onAvailabilityConfirmed(availabilityId: Long?, availability: Availability?)
}
