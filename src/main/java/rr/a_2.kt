package rr

/** A read-only property delegate: b gives the value of property on thisRef. */
interface a_2<T, V> {
    fun b(thisRef: T, property: vr.t_2<*>): V
}
