package notifications

typealias NotificationLevel = notification.NotificationMode
