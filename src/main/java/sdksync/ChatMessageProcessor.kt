/*
 * Assembles either a MarkerMessageProcessor or LoginDependencies from five providers kept in one
 * list. The markers flag, fixed by whichever secondary constructor ran, picks the branch. get()
 * reads the providers by list index, so each constructor's listOf order must match the casts in
 * its own branch.
 */
package sdksync

import app.changeaware.ChangeAwareRepository
import app.chat.marker.LoginDependencies
import app.connection2.ConnectionProvider
import app.connection2.IdentityManager
import app.connection2.UniqueInstallationIdProvider
import app.data.room.MarkerDao
import app.data.room.MessageDao
import app.dispatch.ActionDispatcher
import app.marker.MarkerRepository
import app.messages.processor.MarkerMessageProcessor
import io.reactivex.Scheduler
import providers.Provider2
import sdkcore.CoreSdkComponent

/**
 * Builds a new object on each get(): built with the CoreSdkComponent, the MarkerMessageProcessor;
 * built from five plain providers, the re-authentication use case (LoginDependencies).
 */
class ChatMessageProcessor private constructor(
    private val providers: List<Provider2>,
    private val markers: Boolean,
) : Provider2 {

    /**
     * When the fourth argument is statically typed as CoreSdkComponent, Kotlin resolves to this
     * more specific overload, so markers becomes true. That component's get() result, a
     * ChangeAwareRepository, fills index 3.
     */
    constructor(
        userProvider: Provider2,
        markerDao: Provider2,
        messageDao: Provider2,
        coreSdkComponent: CoreSdkComponent,
        markerRepository: Provider2,
    ) : this(listOf(userProvider, markerDao, messageDao, coreSdkComponent, markerRepository), true)

    /**
     * Reached only when the fourth argument is typed as a plain Provider2.
     */
    constructor(
        connectionProvider: Provider2,
        userProvider: Provider2,
        actionDispatcher: Provider2,
        installationIdProvider: Provider2,
        scheduler: Provider2,
    ) : this(listOf(connectionProvider, userProvider, actionDispatcher, installationIdProvider, scheduler), false)

    override fun get(): Any = if (markers) {
        MarkerMessageProcessor(
            providers[0].get() as IdentityManager,
            providers[1].get() as MarkerDao,
            providers[2].get() as MessageDao,
            providers[3].get() as ChangeAwareRepository,
            providers[4].get() as MarkerRepository,
        )
    } else {
        LoginDependencies(
            providers[0].get() as ConnectionProvider,
            providers[1].get() as IdentityManager,
            providers[2].get() as ActionDispatcher,
            providers[3].get() as UniqueInstallationIdProvider,
            providers[4].get() as Scheduler,
        )
    }
}
