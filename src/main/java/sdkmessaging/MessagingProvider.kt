package sdkmessaging

import app.changeaware.JidResolver
import app.chat.marker.ConnectUseCase
import app.chat.marker.TimeRequestDependencies
import app.connection2.ConnectionProvider
import app.connection2.DateProvider
import io.reactivex.Scheduler
import org.jivesoftware.smack.StanzaListener
import providers.Provider2

/**
 * Builds from four providers, a new object on each get(): kind 0 the ConnectUseCase, any other
 * kind the server time request (TimeRequestDependencies).
 */
class MessagingProvider(
    private val first: Provider2,
    private val second: Provider2,
    private val third: Provider2,
    private val fourth: Provider2,
    private val kind: Int,
) : Provider2 {

    override fun get(): Any = when (kind) {
        0 -> ConnectUseCase(
            third.get() as ConnectionProvider,
            first.get() as StanzaListener,
            fourth.get() as Scheduler
        )
        else -> TimeRequestDependencies(
            first.get() as DateProvider,
            second.get() as ConnectionProvider,
            third.get() as JidResolver,
            fourth.get() as Scheduler
        )
    }
}
