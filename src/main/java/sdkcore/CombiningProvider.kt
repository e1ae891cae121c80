/*
 * Assembles one of three messaging objects from three injected providers, chosen by a fixed kind.
 * Each get() asks first, second and third once, in that order, and passes the cast results
 * positionally. A kind-0 instance yields the MessagesDispatcher that the fallback branch needs
 * from its first provider, so the two can be chained.
 */
package sdkcore

import app.chat.marker.DisconnectUseCase
import app.chat.ui.ChatStatusIndicator
import app.changeaware.MessagesDispatcher
import app.connection2.ConnectionProvider
import app.events.MessageChangePublisher
import app.messages.processor.MarkerMessageProcessor
import app.messages.processor.OutgoingMessageProcessor
import io.reactivex.Scheduler
import org.jivesoftware.smack.StanzaListener
import providers.Provider2

/**
 * Builds from three providers, a new object on each get(): kind 0 the MessagesDispatcher, 1 the
 * DisconnectUseCase, any other kind the conversations sync (ChatStatusIndicator).
 */
class CombiningProvider(
    private val first: Provider2,
    private val second: Provider2,
    private val third: Provider2,
    private val kind: Int,
) : Provider2 {

    /**
     * Any kind other than 0 or 1, negatives included, falls to the else branch. A provider of the
     * wrong type throws ClassCastException here, not at construction.
     */
    override fun get(): Any = when (kind) {
        0 -> MessagesDispatcher(
            first.get() as OutgoingMessageProcessor,
            second.get() as MarkerMessageProcessor,
            third.get() as MessageChangePublisher
        )
        1 -> DisconnectUseCase(
            first.get() as ConnectionProvider,
            second.get() as StanzaListener,
            third.get() as Scheduler
        )
        else -> ChatStatusIndicator(
            first.get() as MessagesDispatcher,
            second.get() as ConnectionProvider,
            third.get() as Scheduler
        )
    }
}
