package results

/** What a Remote Config fetch reports. */
typealias FetchResult = com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
