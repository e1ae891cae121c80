package notifications

/** A conversation's notification setting, under the name the team screen reads it by. */
typealias NotificationSetting = settings.NotificationSetting
