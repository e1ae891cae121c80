// Renamed name of Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics), the crash reporter.
package dg

typealias c_2 = com.google.firebase.crashlytics.FirebaseCrashlytics
