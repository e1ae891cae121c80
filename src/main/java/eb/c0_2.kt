// Renamed name of an image resource holder: get() gives the decoded image, a() recycles it.
package eb

interface c0_2<T> {
    fun get(): T

    fun a()
}
