package app.chat.background

import app.connection2.ConnectionProvider
import java.net.InetAddress
import java.util.concurrent.Callable

/**
 * One of the chat client's background jobs, picked by kind.
 */
class ChatTaskCallable(val kind: Int, val target: Any) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        // Resolves the configured chat server address.
        6 -> InetAddress.getByName((target as ConnectionProvider).configuration.serverUrl)
        else -> throw IllegalArgumentException("Unknown task kind $kind")
    }
}
