package requests

/** Requests held while offline; [restart] runs each again (ConnectivityMonitor, m_2 kind 6). */
class PendingRequests {
    val requests = mutableListOf<Runnable>()

    fun restart() {
        for (request in requests.toList()) {
            request.run()
        }
    }
}
