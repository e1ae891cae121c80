package featureflags

/** Another name of WorkManager (androidx.work.WorkManager), as the module registers it. */
typealias FeatureFlags = androidx.work.WorkManager
