/*
 * Holds two mutable, nullable notification modes that both default to NORMAL. The nested Mapper
 * builds one from an optional backend entity.
 */
package uk.co.lanridor.data.model.ui.teams

import java.io.Serializable

import uk.co.lanridor.data.model.backend.teams.UserPreferencesEntity

import notification.NotificationMode

data class UserPreferencesModel(
    var conversationNotifications: NotificationMode? = NotificationMode.NORMAL,
    var adviceNotifications: NotificationMode? = NotificationMode.NORMAL
) : Serializable {

    object Mapper {
        fun from(entity: UserPreferencesEntity?): UserPreferencesModel {
            if (entity != null) {
                // Both fields are passed explicitly, so the NORMAL defaults never apply on this
                // path.
                return UserPreferencesModel(
                    conversationNotifications = entity.conversation_notifications,
                    adviceNotifications = entity.advice_notifications
                )
            }
            // A null entity gives both modes as NORMAL, not a null model.
            return UserPreferencesModel()
        }
    }
}
