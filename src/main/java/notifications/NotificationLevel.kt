package notifications

typealias NotificationLevel = settings.NotificationSetting
