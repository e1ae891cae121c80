/*
 * Assembles a ChangeAwareRepository from nine injected providers. Each get() queries every
 * provider once, in field declaration order, and passes the cast results positionally. The
 * constructor parameter order must therefore stay aligned with the repository's own signature, or
 * the casts land in the wrong slots.
 */
package sdkcore

import android.content.Context
import app.changeaware.ChangeAwareRepository
import app.changeaware.JidResolver
import app.connection.Notifications
import app.connection2.IdentityManager
import app.data.room.ConversationDao
import app.data.room.DatabaseHolder
import app.data.room.MarkerDao
import app.data.room.MessageDao
import providers.Provider2
import repositories.MarkerRepository

/**
 * Builds a new ChangeAwareRepository on each get(), from the same providers, in the same order, as
 * SdkComponent.createCoreSdk().
 */
class CoreSdkComponent(
    private val contextProvider: Provider2,
    private val notificationsProvider: Provider2,
    private val jidResolverProvider: Provider2,
    private val conversationDaoProvider: Provider2,
    private val askAdviceDaoProvider: Provider2,
    private val inboxDaoProvider: Provider2,
    private val identityManagerProvider: Provider2,
    private val markerRepositoryProvider: Provider2,
    private val messageDaoProvider: Provider2,
) : Provider2 {

    /**
     * The casts, not the parameter names, decide what each provider must yield:
     * askAdviceDaoProvider a MarkerDao, inboxDaoProvider a MessageDao and messageDaoProvider a
     * DatabaseHolder. A mismatch throws ClassCastException only when get() runs.
     */
    override fun get(): Any = ChangeAwareRepository(
        contextProvider.get() as Context,
        notificationsProvider.get() as Notifications,
        jidResolverProvider.get() as JidResolver,
        conversationDaoProvider.get() as ConversationDao,
        askAdviceDaoProvider.get() as MarkerDao,
        inboxDaoProvider.get() as MessageDao,
        identityManagerProvider.get() as IdentityManager,
        markerRepositoryProvider.get() as MarkerRepository,
        messageDaoProvider.get() as DatabaseHolder,
    )
}
