/*
 * Handles two click actions on the chats screen, chosen by kind. Kind 0 flips the user's
 * availability and reports the change; every other kind opens settings.
 */
package app.chats

import android.content.Intent
import android.view.View
import app.chat.ui.AppNavigation
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.screen.settings.fragment.SettingsActivity

class ChatsFragmentClickListener(
    private val fragment: ChatsListFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                val dialogManager = viewModel.statusChangeEvent
                // Toggles between available and unavailable
                val endpoint: Availability = when (viewModel.currentAvailability.ordinal) {
                    Availability.UNAVAILABLE.ordinal -> Availability.AVAILABLE
                    else -> Availability.UNAVAILABLE
                }
                viewModel.currentAvailability = endpoint
                viewModel.setAvailability(endpoint)
                // Only the available branch logs analytics and sends updateUserStatus here, with
                // zero duration. In ChatsFragmentCallback those calls happen in
                // setUnavailableDuration, which receives a duration.
                if (viewModel.currentAvailability == Availability.UNAVAILABLE) {
                    dialogManager.i(Availability.UNAVAILABLE)
                } else {
                    viewModel.analytics.logChatStatusChanged(
                        "Status changed to Available in Chats",
                        "AVAILABLE",
                        0.0f
                    )
                    viewModel.updateUserStatus(0.0)
                    dialogManager.i(Availability.AVAILABLE)
                }
            }

            else -> {
                // Every kind other than 0 opens SettingsActivity.
                val context = fragment.context
                val intent =
                    Intent(fragment.requireContext(), SettingsActivity::class.java)
                AppNavigation.startActivity(
                    context, intent
                )
            }
        }
    }
}
