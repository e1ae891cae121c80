package work

/** WorkManager's Constraints under the name the work-spec query builds them by. */
typealias ConstraintsSet = androidx.work.Constraints
