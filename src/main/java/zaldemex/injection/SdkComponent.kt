/*
 * Wires the SDK's object graph and hands out the services built from it. The init block creates
 * providers in dependency order, each taking providers assigned just before it, and wraps most of
 * them in ProviderUtils.memoize. The create functions call get() on those providers, cast each
 * result to the concrete type they need, and check database DAOs with
 * ProvisionChecks.requireProvided before assembling repositories and senders. A provider that
 * returns another type makes its cast throw ClassCastException. Each create call builds new
 * top-level objects instead of reusing earlier ones.
 */
package zaldemex.injection

import androidx.camera.core.impl.a2_2
import appinfo.AppInfo
import changes.MessageChangePublisher
import checks.ProvisionChecks
import connection.ConnectionFactory
import controllers.ControllerFactory
import devicestate.DeviceStateProvider
import features.FeatureModule
import fingerprint.FingerprintHelper
import app.util4.AppHelpers
import installation.InstallationModule
import notifications.Notifications
import notifying.NotificationProvider
import preferences.PreferencesModule
import processing.ProcessorModule
import providers.Provider2
import providers.ProviderUtils
import publishing.PublisherModule
import repositories.MarkerRepository
import repositories.RepositoryFactory
import scheduling.Scheduler
import app.changeaware.ChangeAwareRepository
import sdkcore.CombiningProvider
import sdkcore.CoreSdkComponent
import app.changeaware.JidResolver
import sdkcore.ProviderFactory
import sdkcore.SdkConfiguration
import sdkcore.SwitchingProvider
import app.data.room.ConversationDao
import app.data.room.MessageDao
import app.chat.marker.MessageSendUseCase
import sdkmessaging.MessagingProvider
import app.chat.marker.XmppMessageSender
import app.connection2.ConnectionProvider
import sdkstate.ConnectionStateHolder
import app.connection2.DateProvider
import app.connection2.IdentityManager as ServiceFactory
import app.connection2.UniqueInstallationIdProvider
import sdksync.ChatMessageProcessor
import sdksync.MessageProcessorFactory
import app.messages.processor.OutgoingMessageProcessor
import searchproviders.SearchProviderFactory
import session.Session
import teamsearch.TeamSearchModule
import uk.co.lanridor.zaldemex.internal.database.SdkDatabase

/**
 * Creates and holds the SDK's providers and builds the services that use them.
 */
class SdkComponent(
    appHelpers: AppHelpers,
    val appInfo: AppInfo,
    installationModule: InstallationModule,
    publisherModule: PublisherModule,
    teamSearchModule: TeamSearchModule,
    preferencesModule: PreferencesModule,
    processorModule: ProcessorModule,
    sdkConfigurationSource: a2_2,
    reconnectionFilterHolder: ReconnectionFilterHolder,
    notificationProvider: NotificationProvider,
    val session: Session,
    deviceStateProvider: DeviceStateProvider,
    fingerprintHelper: FingerprintHelper,
    featureModule: FeatureModule,
    otherFeatureModule: FeatureModule,
) {
    /**
     * Passed as the context source to both SdkStorageProvider instances, which cast its get()
     * result to Context, so kind 7 over appInfo has to yield a Context.
     */
    val appInfoProvider: ProviderFactory
    val sdkDatabaseProvider: Provider2
    val sharedPreferences: Provider2
    val installationIdProvider: Provider2
    val sdkConfiguration: Provider2
    val networkClient: Provider2
    val clock: Provider2
    val analyticsService: ProviderFactory
    val retryPolicy: Provider2
    val teamSearchProvider: Provider2
    val deviceInfoProvider: Provider2
    /**
     * Built through the secondary constructor, so it is type 0, and each get() returns a new
     * JidResolver made from the installation id and configuration providers.
     */
    val factories: SdkServiceProvider
    val authRepository: Provider2
    /**
     * consentStore, cacheStore and refreshTokenStore are SwitchingProvider kinds 2, 4 and 5 over
     * the same database provider, and none of them is wrapped in ProviderUtils.memoize.
     */
    val consentStore: SwitchingProvider
    val deviceIdentifier: Provider2
    val cacheStore: SwitchingProvider
    val refreshTokenStore: SwitchingProvider
    val sessionManager: Provider2
    val coreSdkComponent: CoreSdkComponent
    val syncManager: Provider2
    val eventTracker: Provider2
    val eventSink: Provider2
    val connectionProvider: Provider2
    val userRepository: Provider2
    val syncWorkerFactory: Provider2
    val deviceRepository: Provider2
    val messageRepository: Provider2
    val teamSearchStatusProvider: Provider2
    val connectivityProvider: Provider2

    /** The connection work's scheduler (SearchProviderFactory kind 6, the one the disconnect use case runs on). */
    val connectScheduler: Provider2 get() = deviceInfoProvider

    /**
     * Each provider receives providers built above it as constructor arguments, so an assignment
     * cannot move above the ones it depends on. Kotlin also requires every val declared above to
     * be assigned in this block.
     */
    init {
        appInfoProvider = ProviderFactory(7, appInfo)
        sdkDatabaseProvider = ProviderUtils.memoize(SdkStorageProvider(appHelpers, appInfoProvider, 0))
        // Mode 1 yields the SharedPreferences file. The raw provider is wrapped in ProviderFactory
        // kind 0, and only that wrapper is memoized.
        val preferencesProvider = SdkStorageProvider(preferencesModule, appInfoProvider, 1)
        sharedPreferences = ProviderUtils.memoize(ProviderFactory(0, preferencesProvider))
        installationIdProvider = ProviderUtils.memoize(ConnectionFactory(appInfoProvider, sharedPreferences, 1))
        sdkConfiguration = ProviderUtils.memoize(ProviderFactory(11, sdkConfigurationSource))
        networkClient = ProviderUtils.memoize(ProviderFactory(6, publisherModule))
        clock = ProviderUtils.memoize(ProviderFactory(26, fingerprintHelper))
        // Unlike its neighbours, analyticsService is passed on without ProviderUtils.memoize.
        analyticsService = ProviderFactory(8, session)
        retryPolicy = ProviderUtils.memoize(SearchProviderFactory(5, teamSearchModule))
        teamSearchProvider = ProviderUtils.memoize(SearchProviderFactory(8, teamSearchModule))
        deviceInfoProvider = ProviderUtils.memoize(SearchProviderFactory(6, teamSearchModule))
        factories = SdkServiceProvider(installationModule, installationIdProvider, sdkConfiguration)
        authRepository = ProviderUtils.memoize(RepositoryFactory(factories, sharedPreferences, 1))
        consentStore = SwitchingProvider(appHelpers, sdkDatabaseProvider, 2)
        // The same memoized value is later cast to DateProvider in createMessagingService.
        deviceIdentifier = ProviderUtils.memoize(ConnectionStateHolder.instance)
        cacheStore = SwitchingProvider(appHelpers, sdkDatabaseProvider, 4)
        refreshTokenStore = SwitchingProvider(appHelpers, sdkDatabaseProvider, 5)
        sessionManager = ProviderUtils.memoize(RepositoryFactory(cacheStore, authRepository, 0))
        val databaseStoreProvider = SwitchingProvider(appHelpers, sdkDatabaseProvider, 1)
        // coreSdkComponent is a plain object rather than a provider. It is built once here from
        // the stores and repositories assigned above, and syncManager and chatMessageProcessor
        // then depend on it.
        coreSdkComponent = CoreSdkComponent(
            appInfoProvider,
            analyticsService,
            factories,
            consentStore,
            cacheStore,
            refreshTokenStore,
            authRepository,
            sessionManager,
            databaseStoreProvider
        )
        // Database SwitchingProvider kinds 3 and 1 stay local to init: kind 3 reaches only
        // syncManager, and kind 1 reaches syncManager and coreSdkComponent.
        val syncStoreProvider = SwitchingProvider(appHelpers, sdkDatabaseProvider, 3)
        syncManager = ProviderUtils.memoize(
            MessageProcessorFactory(
                consentStore,
                authRepository,
                deviceIdentifier,
                coreSdkComponent,
                syncStoreProvider,
                databaseStoreProvider
            )
        )
        val chatMessageProcessor = ProviderUtils.memoize(
            ChatMessageProcessor(
                authRepository,
                cacheStore,
                refreshTokenStore,
                coreSdkComponent,
                sessionManager
            )
        )
        // CombiningProvider kind 0 merges syncManager, the local chatMessageProcessor and
        // networkClient, and both eventSink and trackingProvider read from it.
        eventTracker = ProviderUtils.memoize(CombiningProvider(syncManager, chatMessageProcessor, networkClient, 0))
        eventSink = ProviderUtils.memoize(SwitchingProvider(eventTracker, 0))
        connectionProvider = ProviderUtils.memoize(SwitchingProvider(sdkConfiguration, 6))
        userRepository = ProviderUtils.memoize(
            MessagingProvider(eventSink, sdkConfiguration, connectionProvider, deviceInfoProvider, 0)
        )
        // messageProcessor is not memoized and is handed only to syncWorkerFactory's
        // ControllerFactory.
        val senderProvider = ProviderFactory(10, processorModule)
        val messageProcessor = ChatMessageProcessor(
            connectionProvider,
            authRepository,
            senderProvider,
            installationIdProvider,
            deviceInfoProvider
        )
        // SdkServiceProvider kinds 1 and 2 build NotifyUserAvailableUseCase and
        // ConnectionDependencies from the same two providers. retryPolicy must therefore yield a
        // Scheduler, which createMessagingService also assumes.
        val notifyUserAvailableProvider = SdkServiceProvider(connectionProvider, retryPolicy, 1)
        val connectionDependenciesProvider = SdkServiceProvider(connectionProvider, retryPolicy, 2)
        val reconnectionFilterProvider = ProviderFactory(9, reconnectionFilterHolder)
        val trackingProvider = CombiningProvider(eventTracker, connectionProvider, teamSearchProvider, 2)
        syncWorkerFactory = ProviderUtils.memoize(
            ControllerFactory(
                authRepository,
                userRepository,
                messageProcessor,
                notifyUserAvailableProvider,
                connectionDependenciesProvider,
                reconnectionFilterProvider,
                connectionProvider,
                trackingProvider
            )
        )
        deviceRepository = ProviderUtils.memoize(CombiningProvider(connectionProvider, eventSink, deviceInfoProvider, 1))
        messageRepository = ProviderUtils.memoize(
            MessagingProvider(deviceIdentifier, connectionProvider, factories, teamSearchProvider, 1)
        )
        teamSearchStatusProvider = ProviderUtils.memoize(SearchProviderFactory(7, teamSearchModule))
        // Assigned last because its ConnectionFactory kind 0 takes syncWorkerFactory, which in
        // turn needs most of the graph above.
        connectivityProvider = ProviderUtils.memoize(ConnectionFactory(appInfoProvider, syncWorkerFactory, 0))
    }

    /**
     * Builds a new ChangeAwareRepository on each call. Context and notifications are checked
     * first, so a missing one fails before any database access. The database provider is then read
     * four times: once each for askAdviceDao and messageDao here, and once inside
     * createSettingsDao and createSyncDao.
     */
    fun createCoreSdk(): ChangeAwareRepository {
        val context = appInfo.context
        ProvisionChecks.requireProvided(context)
        // The cast runs before requireProvided, so a value that is not a Notifications fails at
        // the cast.
        val notifications = session.notifications as Notifications
        ProvisionChecks.requireProvided(notifications)
        // Builds a fresh JidResolver the same way factories' type 0 does, rather than reading
        // factories.
        val jidResolver = createInstallationIdProvider()
        val conversationDao = createSettingsDao()
        val database = sdkDatabaseProvider.get() as SdkDatabase
        val askAdviceDao = database.askAdviceDao()
        ProvisionChecks.requireProvided(askAdviceDao)
        val inboxDao = createSyncDao()
        // These casts tie authRepository to ServiceFactory and sessionManager to MarkerRepository,
        // and createMessagingService casts authRepository the same way.
        val serviceFactory = authRepository.get() as ServiceFactory
        val markerRepository = sessionManager.get() as MarkerRepository
        val messageDatabase = sdkDatabaseProvider.get() as SdkDatabase
        val messageDao = messageDatabase.messageDao()
        ProvisionChecks.requireProvided(messageDao)
        return ChangeAwareRepository(
            context,
            notifications,
            jidResolver,
            conversationDao,
            askAdviceDao,
            inboxDao,
            serviceFactory,
            markerRepository,
            messageDao,
        )
    }

    /**
     * Calls createCoreSdk, so every sender gets its own new ChangeAwareRepository alongside values
     * read from connectionProvider and networkClient.
     */
    fun createSettingsService(): XmppMessageSender =
        XmppMessageSender(
            connectionProvider.get() as ConnectionProvider,
            networkClient.get() as MessageChangePublisher,
            createCoreSdk()
        )

    fun createSettingsDao(): ConversationDao {
        val database = sdkDatabaseProvider.get() as SdkDatabase
        val conversationDao = database.conversationDao()
        ProvisionChecks.requireProvided(conversationDao)
        return conversationDao
    }

    /**
     * Mirrors SdkServiceProvider type 0, passing the configuration first and the installation id
     * second.
     */
    fun createInstallationIdProvider(): JidResolver {
        val uniqueInstallationIdProvider = installationIdProvider.get() as UniqueInstallationIdProvider
        val configuration = sdkConfiguration.get() as SdkConfiguration
        return JidResolver(configuration, uniqueInstallationIdProvider)
    }

    /**
     * Despite the MessageDao return type, this checks and returns the database's inboxUnreadDao.
     */
    fun createSyncDao(): MessageDao {
        val database = sdkDatabaseProvider.get() as SdkDatabase
        val fileMessageDao = database.inboxUnreadDao()
        ProvisionChecks.requireProvided(fileMessageDao)
        return fileMessageDao
    }

    /**
     * Each call builds a new XmppMessageSender through createSettingsService, and with it a new
     * ChangeAwareRepository and a second JidResolver. Arguments run left to right, so
     * createCoreSdk's provision checks happen before any of the later casts.
     */
    fun createMessagingService(): MessageSendUseCase = MessageSendUseCase(
        createSettingsService(),
        syncManager.get() as OutgoingMessageProcessor,
        authRepository.get() as ServiceFactory,
        createInstallationIdProvider(),
        networkClient.get() as MessageChangePublisher,
        deviceIdentifier.get() as DateProvider,
        retryPolicy.get() as Scheduler,
    )
}
