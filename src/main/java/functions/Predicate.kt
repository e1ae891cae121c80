package functions

/** RxJava's filter predicate under the name the list search handler implements. */
typealias Predicate<T> = io.reactivex.functions.Predicate<T>
