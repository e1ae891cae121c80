package app.notifications

/** Another name of the chat's message notifier, ra.Notifications (ServiceFactory's kind 8). */
typealias Notifications = ra.Notifications
