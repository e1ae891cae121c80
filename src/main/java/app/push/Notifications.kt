package app.push

/** Another name of the chat's message notifier, ra.Notifications. */
typealias Notifications = ra.Notifications
