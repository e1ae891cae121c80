// A result that arrives later; listeners run on their executor once it does (Guava's ListenableFuture).
package app.common

typealias ListenableResult = com.google.common.util.concurrent.ListenableFuture<Any?>
