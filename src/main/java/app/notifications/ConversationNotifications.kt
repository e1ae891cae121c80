package app.notifications

/** A conversation's notification setting, under the name the forum screen reads it by. */
typealias ConversationNotifications = settings.NotificationSetting
