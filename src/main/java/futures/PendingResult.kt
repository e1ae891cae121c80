package futures

import com.google.common.util.concurrent.ForwardingListenableFuture
import com.google.common.util.concurrent.ListenableFuture

/** A result that arrives later (Guava's ListenableFuture). */
interface PendingResult : ListenableFuture<Any?>

/** A PendingResult over a ListenableFuture. */
class ForwardingResult(future: ListenableFuture<Any?>) :
    ForwardingListenableFuture.SimpleForwardingListenableFuture<Any?>(future), PendingResult
