// Renamed name of an object pool's factory: b creates a new pooled object.
package zb

interface a_2<T> {
    fun b(): T
}
