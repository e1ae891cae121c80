// Renamed name of Kotlin's Lazy: the holder a service's API is read from (value).
package ar

typealias n_2 = Lazy<Any?>
