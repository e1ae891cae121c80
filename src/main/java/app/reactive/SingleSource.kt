package app.reactive

/** Something that gives one value or an error to each observer that subscribes. */
fun interface SingleSource<T> {
    fun subscribe(observer: SingleObserver<in T>)
}
