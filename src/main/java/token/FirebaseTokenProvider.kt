package token

/** Another name of the FCM token provider, firebase.FirebaseTokenProvider. */
typealias FirebaseTokenProvider = firebase.FirebaseTokenProvider
