package common

/** Holds components that are built once, on first use. */
object ComponentHolder {

    fun <T> provideLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
}
