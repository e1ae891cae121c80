package app.di

/** The crash reporter the logging module (RoomQueryFunction 8) binds: crash.Crashlytics. */
typealias Crashlytics = crash.Crashlytics
