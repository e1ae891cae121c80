package app.chat.background

import app.connection2.ConnectionProvider
import java.net.InetAddress
import java.util.concurrent.Callable

/**
 * One of the chat client's background jobs, picked by kind.
 */
class ChatTaskCallable(val kind: Int, val target: Any) : Callable<Any?> {

    /** MimClient's start-up job (kind 7): fails the messages left PREPARING. */
    constructor(useCase: app.messaging.FailMessagesWithPreparingStatusUseCase) : this(7, useCase)

    override fun call(): Any? = when (kind) {
        // Resolves the configured chat server address.
        6 -> InetAddress.getByName((target as ConnectionProvider).configuration.serverUrl)
        7 -> (target as app.messaging.FailMessagesWithPreparingStatusUseCase).failMessagesWithPreparingStatus()
        else -> throw IllegalArgumentException("Unknown task kind $kind")
    }
}
