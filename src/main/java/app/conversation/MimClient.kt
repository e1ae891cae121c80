/*
 * Builds an injected client for an XMPP-based chat SDK from the connection settings and
 * application objects passed to the constructor. The init block builds a Dagger component, injects
 * the lateinit fields, publishes the component and registers activity callbacks. It then starts a
 * background task and an observer of connection status, both held in the shared disposables.
 * logout() clears those disposables, restarts the observer and returns a lazy
 * disconnect-then-logout Completable. retryOnReconnect() is a helper for callers that retry work
 * once the connection is authenticated again.
 */
package app.conversation

import android.app.Application
import android.support.v4.media.session.a_2
import android.util.Log
import androidx.annotation.CheckResult
import androidx.camera.core.impl.a2_2
import androidx.camera.core.impl.m_2
import androidx.room.n0_2
import app.application.ApplicationModule
import app.changeaware.JidResolver
import app.chat.ChatSdk
import app.chat.background.ChatTaskCallable
import app.connection.ForegroundActivityTracker
import app.connection.Notifications
import app.context.AppContextProvider
import logging.SystemMessageTypeConverter
import app.creation.UserCreationRepository
import app.di.DaggerSdkComponent
import zaldemex.injection.ReconnectionFilterHolder
import app.dispatch.ActionDispatcher
import app.events.EventPublisher
import app.events.MessageChangePublisher
import app.log.Logging
import app.logout.LogoutAction
import app.messaging.FailMessagesWithPreparingStatusUseCase
import app.dispatch9.PagerStateHolder
import app.notifications.NotificationsProvider
import branch.config.ConfigWrapper
import app.queue.EventQueue
import app.status.ArchiveStatusIndicator
import app.status.ChatMessageStatusIndicator
import app.status.ChatStatusIndicator
import app.team.TeamSdk
import app.ui.FontScaleInterpolator
import app.chat.marker.ConnectDependencies
import app.chat.marker.ConnectUseCase
import app.chat.marker.DisconnectUseCase
import app.chat.marker.LastActivityDependencies
import app.chat.marker.MamHistorySyncUseCase
import app.chat.marker.MessageProcessors
import app.chat.marker.MessageSendUseCase
import app.chat.marker.MessageSyncDependencies
import app.chat.marker.MessageUseCaseDeps
import app.chat.marker.MessagingDependencies
import app.chat.marker.NewMessagesSyncUseCase
import app.usecase.OutgoingMessageSender
import app.usecase.ResendConfig
import app.chat.marker.ResendPendingMessagesUseCase
import app.chat.marker.TimeRequestDependencies
import app.util4.AppHelpers
import app.connection2.ConnectionProvider
import app.connection2.IdentityManager
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import functional.BiFunction
import javax.inject.Inject
import uk.co.lanridor.zaldemex.internal.connection.XmppConnectionStatus

class MimClient @Throws(app.net.error.NetworkException::class) constructor(
    serverUrl: String,
    port: Int,
    useTls: Boolean,
    serviceName: String,
    mucLightServicePrefix: String,
    pubSubService: String,
    application: Application,
    deletedMessagesHandler: ActionDispatcher?,
    onForegroundingReconnectionFilter: ReconnectionFilter,
    notifications: Notifications
) {

    /**
     * This field is shared by init, observeConnectionChanges() and logout(). logout() uses clear()
     * rather than dispose(), so the container can still accept the observer that is added again
     * right afterwards.
     */
    val disposables = CompositeDisposable()

    /**
     * Every lateinit field is set by component.inject(this) in init. Reading one before that line
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: JidResolver

    @Inject
    lateinit var sessionManager: IdentityManager

    @Inject
    lateinit var rosterManager: TimeRequestDependencies

    @Inject
    lateinit var messageChangePublisher: MessageChangePublisher

    @Inject
    lateinit var chatRepository: ResendConfig

    @Inject
    lateinit var presenceStore: ConnectUseCase

    @Inject
    lateinit var syncProcessor: ConnectDependencies

    @Inject
    lateinit var messageDispatcher: ChatStatusIndicator

    @Inject
    lateinit var outgoingMessageSender: OutgoingMessageSender

    @Inject
    lateinit var archiveSync: NewMessagesSyncUseCase

    @Inject
    lateinit var databaseSync: MessageSyncDependencies

    @Inject
    lateinit var chatMessageDispatcher: ChatMessageStatusIndicator

    @Inject
    lateinit var archiveDispatcher: ArchiveStatusIndicator

    @Inject
    lateinit var presenceUpdater: LastActivityDependencies

    @Inject
    lateinit var accountRepository: DisconnectUseCase

    @Inject
    lateinit var logoutUseCase: m_2

    @Inject
    lateinit var activityCallbacks: ForegroundActivityTracker

    @Inject
    lateinit var sendMessageUseCase: ResendPendingMessagesUseCase

    @Inject
    lateinit var failMessagesWithPreparingStatusUseCase: FailMessagesWithPreparingStatusUseCase

    @Inject
    lateinit var connectionProvider: ConnectionProvider

    @Inject
    lateinit var messageSyncUseCase: MessageUseCaseDeps

    @Inject
    lateinit var messageProcessingUseCase: MessagingDependencies

    @Inject
    lateinit var messagesProcessorWrapper: ConfigWrapper

    @Inject
    lateinit var chatStateNotifier: UserCreationRepository

    @Inject
    lateinit var messageDeliveryHandler: MessageProcessors

    @Inject
    lateinit var contactSyncUseCase: PagerStateHolder

    @Inject
    lateinit var sendNewMessageUseCase: MessageSendUseCase

    @Inject
    lateinit var syncHistoricMessagesUseCase: MamHistorySyncUseCase

    @Inject
    lateinit var draftMessageUseCase: app.data.room.DraftMessageUseCase

    // The names MimRepository reads for the members injected above
    val jidResolver: JidResolver get() = repository
    /**
     * Each getter reads its backing field on every call, so before injection it fails the same way
     * the field does.
     */
    val userProvider: IdentityManager get() = sessionManager
    val connectUseCase: ConnectUseCase get() = presenceStore
    val disconnectUseCase: DisconnectUseCase get() = accountRepository
    val syncNewMessagesUseCase: NewMessagesSyncUseCase get() = archiveSync
    val resendPendingMessagesUseCase: ResendPendingMessagesUseCase get() = sendMessageUseCase

    /**
     * The order of these steps matters: the component must inject this object before any injected
     * field is touched.
     */
    init {
        val logger = Logging.logger
        logger.tag(TAG)
        logger.log(Log.DEBUG, null, "constructor")

        // a2_2 receives pubSubService before mucLightServicePrefix, the reverse of the
        // constructor's parameter order, so match its positions when changing either argument.
        val component = DaggerSdkComponent.builder()
                .xmppConfig(
                        a2_2(
                                serverUrl,
                                port,
                                useTls,
                                serviceName,
                                pubSubService,
                                mucLightServicePrefix
                        )
                )
                .appContextProvider(AppContextProvider(application))
                .notificationsProvider(NotificationsProvider(notifications))
                .appHelpers(AppHelpers())
                .fontScaleInterpolator(FontScaleInterpolator())
                .reconnectionFilterHolder(ReconnectionFilterHolder(onForegroundingReconnectionFilter))
                .systemMessageTypeConverter(SystemMessageTypeConverter(deletedMessagesHandler))
                .eventQueue(EventQueue())
                .sharedComponent(a_2.c)
                .applicationModule(ApplicationModule(application))
                .chatComponent(ChatSdk.component)
                .teamComponent(TeamSdk.component)
                .build()
        // Everything below in init reads fields that are set by this call.
        component.inject(this)
        // Makes the component reachable from the rest of the SDK
        n0_2.a_3 = component

        // activityCallbacks is injected, so this registration can only follow inject().
        application.registerActivityLifecycleCallbacks(activityCallbacks)

        val useCase = failMessagesWithPreparingStatusUseCase
        val message = "MimUseCase cancelPreparingMessages " + Thread.currentThread().toString()
        // The tag is set again before every log call in this class, because the same
        // Logging.logger is retagged for each use case.
        logger.tag("FailMessagesWithPreparingStatusUseCase")
        logger.log(Log.VERBOSE, null, message)
        // Errors are completed away so they never reach the bare subscribe(), which has no
        // error handler. Adding it to disposables lets logout() cancel it if it is still running.
        Completable.fromCallable(ChatTaskCallable(useCase))
                .subscribeOn(useCase.scheduler)
                .onErrorComplete()
                .subscribe()
                .let(disposables::add)
        // This runs last, so the observer is added to disposables after the cancel task.
        observeConnectionChanges()
    }

    /**
     * Each call returns a new EventPublisher wrapping the same injected messageChangePublisher.
     */
    fun getEventPublisher(): EventPublisher {
        val logger = Logging.logger
        logger.tag(TAG)
        logger.log(Log.DEBUG, null, "getEventPublisher")
        return EventPublisher(messageChangePublisher)
    }

    /**
     * Handles each change of the connection status, retrying on errors
     */
    private fun observeConnectionChanges() {
        // handleConnectionChange() runs for each emitted status. On any error, retry with an
        // always-true predicate and a Long.MAX_VALUE count subscribes to connectionStatus again
        // rather than ending the chain.
        disposables.add(connectionProvider.statusMonitor.connectionStatus
                .flatMapCompletable(this::handleConnectionChange)
                .retry(Long.MAX_VALUE) { true }
                .subscribe())
    }

    /**
     * This returns an already completed Completable for every status, so an emission causes no
     * further work.
     */
    private fun handleConnectionChange(status: XmppConnectionStatus): Completable = Completable.complete()

    /**
     * For retryWhen: each error waits until the connection is authenticated again, then the
     * source is subscribed anew. An error the server answered with waits for the next
     * authentication (the current one would only get the same answer at once, again and again).
     */
    fun retryOnReconnect(errors: Flowable<Throwable>): Flowable<XmppConnectionStatus> =
        errors.flatMap {
            // Example with statuses AUTHENTICATED, DISCONNECTED, AUTHENTICATED emitted to this
            // subscription: an ordinary error resumes on the first one. An XMPPErrorException
            // drops the first with skip(1) and resumes on the third. take(1) ends the inner stream
            // after one match, so each error produces exactly one retry signal.
            val statuses = connectionProvider.statusMonitor.connectionStatus
            (if (it is org.jivesoftware.smack.XMPPException.XMPPErrorException) statuses.skip(1) else statuses)
                .filter { status -> status == XmppConnectionStatus.AUTHENTICATED }
                .take(1)
        }

    /**
     * Only the returned Completable waits for a subscriber. The clearing and re-observing below
     * happen as soon as logout() is called, even if the result is never subscribed.
     */
    @CheckResult
    fun logout(): Completable {
        // Clearing first disposes the preparing-message task if it is still running, and the old
        // observer. observeConnectionChanges() then adds a fresh observer, so status handling
        // continues after logout.
        disposables.clear()
        observeConnectionChanges()
        val useCase = logoutUseCase

        val message = "MimUseCase logout " + Thread.currentThread().toString()
        val logger = Logging.logger
        logger.tag("LogoutUseCase")
        logger.log(Log.VERBOSE, null, message)

        // The casts throw ClassCastException if q or A have other runtime types. LogoutAction runs
        // only after disconnect() completes: an error from disconnect() skips it and reaches the
        // subscriber. subscribeOn makes the whole chain start on that scheduler.
        return (useCase.q as DisconnectUseCase).disconnect()
                .andThen(Completable.fromAction(LogoutAction(useCase)))
                .subscribeOn(useCase.A as Scheduler)
    }

    companion object {

        private const val TAG = "MimClient"

        // Pairs each emission with one of the fixed error codes, in order
        private fun <T : Any> mergeWithErrorCodes(connectionStatus: Flowable<T>): Flowable<T> {
            // zipWith completes when the shorter source ends, so at most 11 statuses pass through.
            // For example, a 12th status is never emitted. The code value is discarded by the
            // BiFunction, and the flatMap re-emits each status unchanged.
            val errorCodes = Flowable.fromArray(400L, 401L, 402L, 503L, 2004L, 5005L, 5006L, 5007L, 5008L, 5009L, 5010L)
            return connectionStatus
                    .zipWith(errorCodes, BiFunction<T, Long, T> { status, _ -> status })
                    .flatMap { Flowable.just(it) }
        }
    }
}
