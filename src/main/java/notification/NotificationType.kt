package notification

/** Other name of settings.NotificationSetting (how a team notifies the user). */
typealias NotificationType = settings.NotificationSetting
