package viewmodel

/** Another name of WorkManager (androidx.work.WorkManager), which the gallery's save scheduler enqueues on. */
typealias ViewModelState = androidx.work.WorkManager
