package app.connection

/** Another name of the chat's message notifier, ra.Notifications. */
typealias Notifications = ra.Notifications
