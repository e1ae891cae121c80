package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash reporter (Firebase Crashlytics) under the names the auth use cases call. */
class Crashlytics(private val delegate: FirebaseCrashlytics) {

    constructor() : this(FirebaseCrashlytics.getInstance())

    fun setUserIdentifier(identifier: String) {
        delegate.setUserId(identifier)
    }

    fun setKeyValue(value: Long, key: String) {
        delegate.setCustomKey(key, value)
    }

    fun recordException(throwable: Throwable) {
        delegate.recordException(throwable)
    }

    companion object {
        @JvmStatic
        fun getInstance(): Crashlytics = Crashlytics(FirebaseCrashlytics.getInstance())
    }
}
