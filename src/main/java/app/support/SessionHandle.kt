package app.support

import uk.co.lanridor.data.model.ui.Availability

/** A screen that shows users and redraws one when its availability changes. */
interface SessionHandle {
    fun updateAvailability(idToChange: Long?, newAvailability: Availability)
}
