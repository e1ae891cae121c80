package vr

/** A property. */
typealias t_2<T> = kotlin.reflect.KProperty<T>
