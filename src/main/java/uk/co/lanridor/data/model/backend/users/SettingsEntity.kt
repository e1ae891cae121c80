/*
 * Holds a user's four notification switches in the form the backend exchanges, with Gson using
 * each snake_case key, and builds that form from the UI's SettingsModel.
 */
package uk.co.lanridor.data.model.backend.users

import com.google.gson.annotations.SerializedName
import uk.co.lanridor.data.model.ui.SettingsModel

data class SettingsEntity(
    @SerializedName("team_assignment_notifications")
    val teamAssignmentNotifications: Boolean,
    @SerializedName("team_dischargement_notifications")
    val teamDischargementNotifications: Boolean,
    @SerializedName("card_assignment_notifications")
    val cardAssignmentNotifications: Boolean,
    @SerializedName("adv_conv_resolution_notifications")
    val adviceConversationResolutionNotifications: Boolean
) {
    companion object {
        @JvmStatic
        fun from(settingsModel: SettingsModel?): SettingsEntity? {
            // A missing model gives a missing entity instead of an error, so optional settings
            // pass straight through.
            settingsModel ?: return null

            return SettingsEntity(
                settingsModel.teamAssigned,
                settingsModel.teamUnassigned,
                settingsModel.cardAssigned,
                settingsModel.adviceResolution
            )
        }
    }
}
