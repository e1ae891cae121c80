package notification

typealias NotificationMode = settings.NotificationSetting
