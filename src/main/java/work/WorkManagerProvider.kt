package work

/** Another name of WorkManager (androidx.work.WorkManager): getInstance(context) gives the app's instance. */
typealias WorkManagerProvider = androidx.work.WorkManager
