package notifications

/** Another name of the chat's message notifier, ra.Notifications (SdkComponent). */
typealias Notifications = ra.Notifications
