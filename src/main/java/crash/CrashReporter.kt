package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Renamed name of Firebase Crashlytics: log adds a line to the next crash report. */
class CrashReporter(val crashlytics: FirebaseCrashlytics) {

    fun log(message: String) {
        crashlytics.log(message)
    }
}
