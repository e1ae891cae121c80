/*
 * Pairs two NotificationSetting values, one for conversation and one for advice notifications.
 */
package com.ixtalia.domain.common

import settings.NotificationSetting

data class TeamSettingsDM(
    val conversationNotifications: NotificationSetting,
    val adviceNotifications: NotificationSetting
)
