package app.completable

/** The name StartedActivitiesListener gives completable.EmptyCompletable (completes at once). */
typealias EmptyCompletable = completable.EmptyCompletable
