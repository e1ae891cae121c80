package messaging

/** Renamed name of Firebase Messaging's RemoteMessage: the push handed to onMessageReceived. */
typealias PushMessage = com.google.firebase.messaging.RemoteMessage
