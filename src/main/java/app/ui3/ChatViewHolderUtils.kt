package app.ui3

import android.widget.ImageView
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.Availability

/**
 * Shows a user's availability: the status dot beside a sender's name, on a status image, or as
 * the background ring of an avatar image. On call counts as available.
 */
class ChatViewHolderUtils {

    /** Puts the availability dot into a status image. */
    fun bindStatus(availability: Availability?, statusImage: ImageView) {
        statusImage.setImageResource(availabilityIcon(availability))
    }

    /** Marks an avatar image with the availability of its user. */
    fun bindAvailability(availability: Availability?, avatarImage: ImageView) {
        showStatus(availability, avatarImage)
    }

    /** Marks an avatar image with the availability of its user. */
    fun showAvailability(availability: Availability?, avatarImage: ImageView) {
        showStatus(availability, avatarImage)
    }

    companion object {
        /** The drawable of the availability dot; no availability shows as unavailable. */
        @JvmStatic
        fun availabilityIcon(availability: Availability?): Int = when (availability) {
            Availability.AVAILABLE, Availability.ON_CALL -> R.drawable.ic_available_status
            else -> R.drawable.ic_unavailable_status
        }

        /** Marks an avatar image with the availability dot drawn behind it. */
        @JvmStatic
        fun showStatus(availability: Availability?, avatarImage: ImageView) {
            avatarImage.setBackgroundResource(availabilityIcon(availability))
        }
    }
}
