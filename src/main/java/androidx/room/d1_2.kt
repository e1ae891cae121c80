package androidx.room

/** A collector of flow values (Kotlin's FlowCollector). */
typealias d1_2<T> = kotlinx.coroutines.flow.FlowCollector<T>
