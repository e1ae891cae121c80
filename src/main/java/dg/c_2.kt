package dg

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Renamed name of the crash reporter (over Firebase Crashlytics): a() gives the app's reporter,
 * and its a is the reporter's core (hg.p_2).
 */
class c_2(val crashlytics: FirebaseCrashlytics) {

    @JvmField
    val a = hg.p_2(crashlytics)

    companion object {
        @JvmStatic
        fun a(): c_2 = c_2(FirebaseCrashlytics.getInstance())
    }
}
