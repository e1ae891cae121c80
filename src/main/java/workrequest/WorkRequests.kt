package workrequest

import androidx.work.Constraints

/** WorkManager's request types under the names the image work factory uses. */
typealias Data = androidx.work.Data
typealias NetworkType = androidx.work.NetworkType
typealias BackoffPolicy = androidx.work.BackoffPolicy
typealias WorkRequest = androidx.work.OneTimeWorkRequest
typealias ConstraintsSet = Constraints

/** Constraints from all their fields; the content URI triggers are taken as given. */
@Suppress("UNCHECKED_CAST")
fun ConstraintsSet(
    requiredNetworkType: NetworkType,
    requiresCharging: Boolean,
    requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean,
    contentTriggerUpdateDelayMillis: Long,
    contentTriggerMaxDelayMillis: Long,
    contentUriTriggers: Set<Any>
): Constraints = Constraints(
    requiredNetworkType,
    requiresCharging,
    requiresDeviceIdle,
    requiresBatteryNotLow,
    requiresStorageNotLow,
    contentTriggerUpdateDelayMillis,
    contentTriggerMaxDelayMillis,
    contentUriTriggers as Set<Constraints.ContentUriTrigger>
)
