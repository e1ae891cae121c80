package notifications

/** Another name of the string resolver (nl.StringProvider), as the module registers it. */
typealias PushNotifier = nl.StringProvider
