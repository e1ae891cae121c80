package rr

/** A read-only property delegate: b gives the value of property on thisRef. */
interface a_2<T, V> {
    fun b(thisRef: T, property: kotlin.reflect.KProperty<*>): V
}
