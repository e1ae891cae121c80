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

    /** setUserIdentifier under the name the sign-out cleanup calls. */
    fun setUserId(identifier: String) = setUserIdentifier(identifier)

    /** setKeyValue under the name the sign-out cleanup calls. */
    fun setCustomKey(value: Long, key: String) = setKeyValue(value, key)

    fun recordException(throwable: Throwable) {
        delegate.recordException(throwable)
    }

    companion object {
        @JvmStatic
        fun getInstance(): Crashlytics = Crashlytics(FirebaseCrashlytics.getInstance())
    }
}
