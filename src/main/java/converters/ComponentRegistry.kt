package converters

/** WorkManager's column converters (WorkTypeConverters), as the work-spec queries read them. */
typealias ComponentRegistry = androidx.work.impl.model.WorkTypeConverters
