package androidx.lifecycle

/** Renamed name of the lifecycle library's ViewModelStore (app.database.DependencyProvider kind 7 makes a new one). */
typealias i1_2 = ViewModelStore
