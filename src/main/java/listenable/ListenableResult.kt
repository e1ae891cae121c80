package listenable

/** A result that arrives later (Guava's ListenableFuture). */
typealias ListenableResult = com.google.common.util.concurrent.ListenableFuture<Any?>
