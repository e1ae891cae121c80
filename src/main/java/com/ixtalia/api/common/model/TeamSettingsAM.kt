/*
 * Holds a team's two notification settings as nullable strings, read from the user_preferences key
 * in TeamAM.
 */
package com.ixtalia.api.common.model

import gp.Json
import gp.JsonClass

@JsonClass(generateAdapter = false)
data class TeamSettingsAM(

    @Json(name = "conversation_notifications")
    val conversationNotifications: String?,

    @Json(name = "advice_notifications")
    val adviceNotifications: String?

)
