package ra

/** Another name of the chat's message notifier, app.push.Notifications. */
typealias Notifications = app.push.Notifications
