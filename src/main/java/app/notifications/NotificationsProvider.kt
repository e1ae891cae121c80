package app.notifications

/** The SDK component's module that hands it the app's message notifier. */
class NotificationsProvider(val notifications: Notifications)
