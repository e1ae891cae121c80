package workmodel

// WorkManager's work-spec column types under the names the work-spec queries give them.

typealias WorkState = androidx.work.WorkInfo.State

typealias WorkData = androidx.work.Data

typealias BackoffMode = androidx.work.BackoffPolicy

typealias QuotaPolicy = androidx.work.OutOfQuotaPolicy

typealias NetworkKind = androidx.work.NetworkType

typealias ConstraintsSet = androidx.work.Constraints
