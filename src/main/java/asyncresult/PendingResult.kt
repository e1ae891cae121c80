package asyncresult

/** A result that may not be there yet (Guava's ListenableFuture). */
typealias PendingResult = com.google.common.util.concurrent.ListenableFuture<Any?>
