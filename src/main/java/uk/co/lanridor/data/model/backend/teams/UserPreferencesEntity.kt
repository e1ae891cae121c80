/*
 * Maps the UI notification preferences model to the backend entity, and falls back to NORMAL for
 * both levels when no model is given.
 */
package uk.co.lanridor.data.model.backend.teams

import uk.co.lanridor.data.model.ui.teams.UserPreferencesModel
import notifications.NotificationLevel

data class UserPreferencesEntity(
    val conversation_notifications: NotificationLevel? = NotificationLevel.NORMAL,
    val advice_notifications: NotificationLevel? = NotificationLevel.NORMAL
) {

    object Mapper {

        fun from(model: UserPreferencesModel?): UserPreferencesEntity {
            // Arguments passed explicitly bypass the NORMAL defaults, so a null level in the model
            // stays null here.
            return if (model != null) {
                UserPreferencesEntity(model.conversationNotifications, model.adviceNotifications)
            } else {
                UserPreferencesEntity()
            }
        }

    }
}
