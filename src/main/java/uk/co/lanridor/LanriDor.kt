/*
 * Builds the app's object graph once, when the process's Application is created, and stores each
 * piece in static holders and fields that screens and services read later. onCreate first starts
 * Koin and binds preferences. It then builds the Dagger backend component, whose commonRetrofit
 * feeds the service factories of the auth, team, user, search, bundle, remote and TelneRix blocks
 * in turn. Several blocks read holders that earlier blocks set in the same method, so the order of
 * the blocks matters. After the graph is built, onCreate initialises the chat manager, Branch, the
 * notification channels and the lifecycle observer, and the lateinit fields and their alias
 * accessors hand out the built components.
 */
package uk.co.lanridor

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.SharedPreferences
import android.support.v4.media.session.a_2
import android.util.Log
import androidctx.AppContextProvider
import androidx.appcompat.widget.d4_2
import androidx.camera.core.impl.m_2
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.n0_2
import api.ApiServiceFactory
import app.di3.PreferencesModule
import app.di3.allModules
import api.ApiServiceFactory as RetrofitServiceFactory
import com.ixtalia.search.data.remote.RepositoryProvider
import assembly.ComponentAssembly
import auth.AuthCallback
import auth.AuthComponentHolder
import boxes.ComponentBox
import bundleproviders.BundleProvider
import bundles.ProviderBundle
import bundles.ProviderTriple
import caching.CachedProviders
import checks.ProvisionChecks
import com.google.android.gms.internal.measurement.j4_2
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.ixtalia.advice.chat.data.remote.TelneRixRemoteDataSource
import com.ixtalia.auth.data.remote.AuthRemoteDataSource
import com.ixtalia.preferences.Preferences
import com.ixtalia.search.data.remote.SearchRemoteDataSource
import com.ixtalia.search.data.remote.SessionDataModule
import com.ixtalia.team.data.remote.TeamApiProvider
import com.ixtalia.team.data.remote.TeamRemoteDataSource
import com.ixtalia.user.data.remote.UserRemoteDataSource
import com.ixtalia.utils.common.Formatter
import common.CommonModule
import commoninstances.CommonInstancesModule
import components.AppComponent
import components.ModuleComponent
import app.tracking.EventTracker
import concurrent.ExecutorBackedRepository
import config.AnalyticsSetup
import config.AppConfig
import config.ConfigKey
import containers.ComponentContainer
import data.RepositoryBundle
import datastatics.RepositoryBundleHolder
import diagnostics.Logger2
import factories.ComponentFactory
import featurecomp.FeatureComponent
import featureholders.FeatureHolder
import features.FeatureStatics
import holders.FeatureComponentHolders
import instances.InstanceHolder
import instances.MixpanelImp
import io.branch.referral.Branch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import k20.q0_2
import logging.SystemMessageTypeConverter
import logs.LogHub
import app.chat.gson.MimManager
import app.chat.gson.init
import mimconfig.UrlProvider
import mimsecurity.MimTrustManager
import modules.IndexedModule
import navigation.NavComponents
import navigation.NavModule
import uk.co.lanridor.common.lifecycle.AppLifecycleObserver
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import pagersdi.PagersProvider
import pairs.ProviderPair
import preferences.PreferencesRepositoryComponent
import providers.ModuleProvider
import registry.ComponentRegistry
import registry.PagersComponentHolder
import api.ApiServiceFactory as ServiceFactory
import remotelog.PaperTrailService
import repos.RepositoryFactory
import scoped.ScopedComponent
import searchproviders.AnalyticsLink
import searchproviders.CommonLink
import searchproviders.SearchProvider
import searchrepo.SearchRepository
import security.KeystoreManager
import services.RemoteServiceProvider
import session.ChatSessionProvider
import session.SessionComponent
import session.SessionDependencyProvider
import settings.RuntimeSettings
import shared.CommonComponentHolder
import startup.StartupTracing
import statics.ComponentStatics
import statics.SearchComponentStatics
import store.StoreModule
import support.SupportModule
import tokens.TokenModule
import tracking.TrackingClient
import trackingattrs.TrackingAttribute
import app.provider.UiDefaults
import uk.co.lanridor.data.pagers.di.PagersDataInjector
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent
import uk.co.lanridor.data.source.backend.BackendRepositoryModule
import uk.co.lanridor.data.source.backend.DaggerBackendRepositoryComponent
import uk.co.lanridor.data.source.mim.DaggerMimRepositoryComponent
import uk.co.lanridor.data.source.mim.MimRepositoryComponent
import uk.co.lanridor.data.source.mim.MimRepositoryModule
import uk.co.lanridor.data.source.mim.MimRepositoryModule_ProvideMimDataSourceFactory
import uk.co.lanridor.data.source.remoteconf.di.RemoteConfigRepositoryInjector
import uk.co.lanridor.data.source.remoteconf.di.RemoteConfigurationRepositoryComponent
import uk.co.lanridor.usecase.auth.GetRefreshTokenUseCase_Factory
import uk.co.lanridor.usecase.auth.RefreshAccessTokenUseCase_Factory
import uk.co.lanridor.usecase.mim.ChatAuthenticateUseCase_Factory
import uk.co.lanridor.usecase.mim.ChatConnectUseCase_Factory
import uk.co.lanridor.usecase.mim.ChatDisconnectUseCase_Factory
import userdata.UserDataComponentHolder
import video.WherebyComponentHolder
import video.WherebyProvider
import wiring.IndexedPairProvider
import wiring.IndexedProvider
import wrappers.IndexedWrapper
import wrapping.ProviderHolder

/**
 * Declared open so it can be subclassed; all wiring happens in onCreate, so no lateinit field
 * holds a value until the system has called it.
 */
open class LanriDor : Application() {

    /**
     * Resolved from Koin on first read, under a lock so the initializer runs at most once; that
     * first read is when onCreate registers it with ProcessLifecycleOwner, well after startKoin.
     */
    private val lazyObserver: AppLifecycleObserver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppLifecycleObserver>() }

    /**
     * First read inside onCreate, after startKoin; reading it before Koin has started would fail,
     * because get resolves from the global Koin context.
     */
    private val lazyAnalytics: AnalyticsSetup by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsSetup>() }

    /**
     * Read twice in onCreate near the chat settings; only the first read runs get, and later reads
     * return the same AppConfig.
     */
    private val lazyConfig: AppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppConfig>() }

    /**
     * Runs on the main thread once per process, before any activity, service or receiver is
     * created, which is why the static holders filled here can be used from them.
     */
    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that code run later in startup can read LanriDor.instance.
        // Reading it before onCreate throws UninitializedPropertyAccessException.
        instance = this
        // Every get call and the Koin root scope read below depend on this block, so it has to
        // stay first after instance is set; the three modules calls register the shared lists, the
        // start module and the home screen module into one Koin application.
        startKoin {
            androidContext(this@LanriDor)
            modules(allModules + PreferencesModule.preferencesModule + PreferencesModule.additionalModule)
            modules(startModule)
            modules(uk.co.lanridor.screen.home.homeKoinModule)
        }
        // Stored in a static slot of ComponentRegistry, which also receives the user component and
        // the remote component further down.
        ComponentRegistry.navComponents = NavComponents(26, NavModule(13))
        // The time pattern follows the device's 24-hour setting, so 14:05 formats as "14:05" with
        // "H:mm" and as "2:05 PM" with "h:mm a"; the date pattern and the localized today and
        // yesterday labels are passed as given.
        Formatter.init(
            if (android.text.format.DateFormat.is24HourFormat(this)) {
                "H:mm"
            } else {
                "h:mm a"
            },
            "dd.MM.yyyy",
            resources.getString(R.string.list_today),
            resources.getString(R.string.list_yesterday),
        )

        // Preferences is bound to the SharedPreferences from Koin here, before any of the
        // Preferences getters below and before UrlProvider(Preferences) is built for the chat
        // manager.
        Preferences.init(get<SharedPreferences>())
        // Firebase is initialised explicitly before the Crashlytics, Messaging and Analytics
        // instances are fetched below.
        FirebaseApp.initializeApp(applicationContext)
        // Crash collection and export of message delivery metrics to BigQuery are both set to true
        // on every launch.
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
        FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true)
        val crashlytics = FirebaseCrashlytics.getInstance()
        // A stored id equal to Preferences.INVALID_USER_ID counts as no user: it becomes null and
        // Crashlytics gets an empty user id, while a real id such as 42 is sent as "42".
        var userBackendId = Preferences.getUserBackendId()
        if (userBackendId == Preferences.INVALID_USER_ID) {
            userBackendId = null
        }
        crashlytics.setUserId(userBackendId?.toString() ?: "")
        // The hospital and network ids from Preferences are attached to crash reports as custom
        // keys on every launch.
        FirebaseCrashlytics.getInstance().setCustomKey("hospital_id", Preferences.getHospitalId())
        FirebaseCrashlytics.getInstance().setCustomKey("network_id", Preferences.getNetworkId())
        val startupTracing = StartupTracing.instance
        // the injected analytics setup is resolved before tracing starts
        lazyAnalytics
        startupTracing.start()
        // The backend component, built with this application in its module, supplies
        // commonRetrofit to nearly every service factory below and wherebyRetrofit to the video
        // one, so it must be built before all of them; it is also the field that ensureInitialized
        // reads.
        backendRepositoryComponent = DaggerBackendRepositoryComponent.builder()
            .backendRepositoryModule(BackendRepositoryModule(this)).build()

        // In the auth chain, the service factory wraps the common Retrofit and the remote data
        // source takes it through an IndexedProvider; the result is published as
        // AuthComponentHolder.component.
        val authServiceFactory = ServiceFactory(backendRepositoryComponent.commonRetrofit())
        val authRemoteDataSource = AuthRemoteDataSource(IndexedProvider(25, authServiceFactory))
        AuthComponentHolder.component = ScopedComponent(
            8,
            j4_2(15, IndexedProvider(22, authRemoteDataSource), CommonModule()),
        )

        // The same PreferencesRepositoryComponent instance goes to the field and to n0_2.b, so
        // both hold one object.
        preferencesComponent = PreferencesRepositoryComponent().also { n0_2.b = it }
        mimRepositoryComponent = DaggerMimRepositoryComponent.builder().build()
        // The remote configuration component is read from the injector only after initialise has
        // run on it.
        RemoteConfigRepositoryInjector.initialise()
        remoteConfigurationRepositoryComponent = RemoteConfigRepositoryInjector.getComponent()
        // The holder's content is a CommonInstancesModule carrying RuntimeSettings.create(); later
        // reads cast the content back to CommonInstancesModule to reach the settings for the chat
        // host, port and service name.
        commonInstancesComponent = InstanceHolder(
            CommonInstancesModule(SupportModule(), IndexedModule(0), RuntimeSettings.create(), 0)
        )

        // In the session wiring, one SessionDataModule, built on the backend component's auth(),
        // feeds both the repository provider and the data source provider. Each later use case
        // provider is built from fields set before it, so moving these assignments would make them
        // read fields that are not yet set.
        val sessionDataModule = SessionDataModule(22, SupportModule(), backendRepositoryComponent.auth())
        val sessionStoreModule = StoreModule(0)
        val mimRepositoryModule = MimRepositoryModule()
        val tokenModule = TokenModule(12)
        val session = SessionComponent()
        // The SessionDependencyProvider with index 1 becomes the auth repository provider and the
        // one with index 0 the token store provider; both read the same sessionDataModule.
        val authRepositoryProvider = SessionDependencyProvider(sessionDataModule, 1)
        session.authRepositoryProvider = authRepositoryProvider
        val authDataSourceProvider = ModuleProvider(3, sessionDataModule)
        session.authDataSourceProvider = authDataSourceProvider
        session.getRefreshTokenUseCaseProvider =
            GetRefreshTokenUseCase_Factory.create(authRepositoryProvider, authDataSourceProvider)
        val tokenStoreProvider = SessionDependencyProvider(sessionDataModule, 0)
        session.refreshAccessTokenUseCaseProvider = RefreshAccessTokenUseCase_Factory.create(
            session.authRepositoryProvider,
            session.authDataSourceProvider,
            tokenStoreProvider,
        )
        session.sessionStoreProvider = ModuleProvider(12, sessionStoreModule)
        // One mim data source factory is shared by the disconnect, connect and authenticate use
        // case factories, which read it back through session.mimDataSourceProvider after it is
        // set.
        val mimDataSourceFactory = MimRepositoryModule_ProvideMimDataSourceFactory.create(mimRepositoryModule)
        session.mimDataSourceProvider = mimDataSourceFactory
        session.chatDisconnectUseCaseProvider = ChatDisconnectUseCase_Factory.create(mimDataSourceFactory)
        session.chatConnectUseCaseProvider = ChatConnectUseCase_Factory.create(session.mimDataSourceProvider)
        val chatAuthenticateUseCaseFactory = ChatAuthenticateUseCase_Factory.create(session.mimDataSourceProvider)
        val tokenModuleProvider = IndexedProvider(4, tokenModule)
        // The chat session provider takes nine dependencies built above, so it comes last in the
        // session block; it is passed through CachedProviders.of before being stored.
        session.chatSessionProvider = CachedProviders.of(
            ChatSessionProvider(
                sessionDataModule,
                session.getRefreshTokenUseCaseProvider,
                session.refreshAccessTokenUseCaseProvider,
                session.sessionStoreProvider,
                session.chatDisconnectUseCaseProvider,
                session.chatConnectUseCaseProvider,
                chatAuthenticateUseCaseFactory,
                tokenModuleProvider,
                session.authDataSourceProvider,
            )
        )
        // The field holds the same object as session, so the cards handler assigned on the next
        // line is also visible through sessionComponent.
        sessionComponent = session
        // The push messaging service reads the session's cards handler, which silent team pushes go to.
        session.instance = graph.AppComponent(app.cards.CardsHandler(30, io.reactivex.subjects.PublishSubject.create<app.cards.ResultPayload>()))

        val backendComponent = backendRepositoryComponent
        val teamServiceFactory = ServiceFactory(backendComponent.commonRetrofit())
        val teamContextProvider = AppContextProvider(this)
        val teamStore = CachedProviders.of(IndexedProvider(26, teamContextProvider))
        // A single TeamRemoteDataSource is captured by the chat event source lambda below and
        // passed to the team repository, so the chat module and the team use cases share one
        // instance; the lambda returns that same object on every call.
        val teamRemoteDataSource = TeamRemoteDataSource(TeamApiProvider(q0_2(backendComponent.commonRetrofit()), 1), SystemMessageTypeConverter(0))
        // The chat module the chat action use cases (DefinitionFactory 11, 12) read.
        common.ComponentHolder.component.module = app.multi.MultiModeHandler(null).also {
            it.chatIdentity = zg.ChatIdentity()
            it.chatEventSourceProvider = providers.Provider2 { teamRemoteDataSource }
        }
        // The team database provider is built from the same context provider and store as
        // teamStore, so both rest on one AppContextProvider.
        val teamDatabase = CachedProviders.of(IndexedPairProvider(teamContextProvider, teamStore, 7))
        val teamRepository = RepositoryFactory(teamRemoteDataSource, teamDatabase, 3)
        val teamServiceProvider = IndexedProvider(24, RemoteServiceProvider(teamServiceFactory, 1))
        val teamUseCases = UseCaseModule(teamRepository, teamServiceProvider, CommonModule())
        // The team use cases are published as ComponentStatics.teamComponent, the same static
        // class that later receives bundleLookupComponent.
        ComponentStatics.teamComponent = IndexedModule(26, teamUseCases)

        val userServiceFactory = ServiceFactory(backendComponent.commonRetrofit())
        val userDataBox = ComponentBox()
        // The user data source takes Koin's root scope, whose id is "_root_", so this block also
        // needs Koin to be started.
        userDataBox.provider = IndexedProvider(12, UserRemoteDataSource(GlobalContext.get().getScope("_root_")))
        UserDataComponentHolder.component = userDataBox
        // The cast back to IndexedProvider holds because the provider was set to an
        // IndexedProvider just above; if that assignment changes type, startup throws
        // ClassCastException. This ModuleComponent is later copied into userComponent.
        ComponentRegistry.component = ModuleComponent(
            23,
            ComponentFactory(7, userDataBox.provider as IndexedProvider, CommonModule(), false),
        )

        // PagersComponentHolder.component is read right after the injector's initialise call and
        // read again later for the pagersComponent field; both reads come after initialise.
        PagersDataInjector.initialise(this, q0_2(backendComponent.commonRetrofit()))
        val pagersDataComponent = PagersComponentHolder.component
        // pagersProvider4 is shared by the two triples and the pair, so all three reach the same
        // provider object; each PagersProvider here sits on the same data component and differs
        // only by its index.
        val pagersFeatureComponent = m_2(16, false)
        pagersFeatureComponent.q = IndexedProvider(16, PagersProvider(pagersDataComponent, 0))
        val pagersProvider3 = PagersProvider(pagersDataComponent, 3)
        val pagersProvider2 = PagersProvider(pagersDataComponent, 2)
        val pagersProvider4 = PagersProvider(pagersDataComponent, 4)
        pagersFeatureComponent.d = ProviderTriple(pagersProvider3, pagersProvider2, pagersProvider4, 1)
        val pagersProvider5 = PagersProvider(pagersDataComponent, 5)
        val pagersProvider6 = PagersProvider(pagersDataComponent, 6)
        pagersFeatureComponent.x = ProviderTriple(pagersProvider5, pagersProvider6, pagersProvider4, 2)
        pagersFeatureComponent.y = IndexedProvider(17, PagersProvider(pagersDataComponent, 7))
        pagersFeatureComponent.A = ProviderPair(PagersProvider(pagersDataComponent, 1), pagersProvider4, 2)
        FeatureComponentHolders.pagersFeature = pagersFeatureComponent

        // The one FirebaseAnalytics instance goes both to the AuthCallback pair and into
        // MixpanelImp, so both report through the same analytics object.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The analytics pair that screens and definitions built without injection read.
        AuthCallback.instance.component = AppComponent(firebaseAnalytics, get<EventTracker>())
        val trackingClient = TrackingClient.getInstance(this)
        val analyticsProvider = MixpanelImp(this, firebaseAnalytics, trackingClient)
        // RepositoryProvider.component must be set here, before the search and bundle blocks read
        // it as their analytics component; the end of onCreate casts its content back to
        // MixpanelImp and expects this container to hold analyticsProvider.
        RepositoryProvider.component = ComponentContainer(29, analyticsProvider)

        backendComponent.commonRetrofit()
        // The search repository combines a remote provider and a remote data source over one
        // ApiServiceFactory, a local provider, and a database built from the same context provider
        // and store.
        val searchApiFactory = ApiServiceFactory(backendComponent.commonRetrofit())
        val searchContextProvider = AppContextProvider(this)
        val searchRemoteProvider = ModuleProvider(11, searchApiFactory)
        val searchRemoteDataSource = SearchRemoteDataSource(IndexedProvider(18, searchApiFactory))
        val searchLocalProvider = ModuleProvider(4)
        val searchStore = CachedProviders.of(IndexedProvider(26, searchContextProvider))
        val searchDatabase = CachedProviders.of(IndexedPairProvider(searchContextProvider, searchStore, 7))
        val searchRepository = SearchRepository(searchRemoteProvider, searchRemoteDataSource, searchLocalProvider, searchDatabase)
        val searchCommonModule = CommonModule()
        // A pool of five threads is handed to ExecutorBackedRepository together with the search
        // repository; a new pool is created each time onCreate runs.
        val executor: ExecutorService = Executors.newFixedThreadPool(5)
        val searchExecutorRepository = ExecutorBackedRepository(searchRepository, executor, searchCommonModule)
        val searchModule = IndexedWrapper(24, searchExecutorRepository)
        // Both components are read here, after RepositoryProvider.component was set above;
        // CommonComponentHolder.component is not assigned anywhere in this method.
        val analyticsComponent = RepositoryProvider.component
        val commonComponent = CommonComponentHolder.component
        val searchStoreModule = StoreModule(0)
        val searchFeatureComponent = FeatureComponent(8)
        searchFeatureComponent.triple = ProviderTriple(
            SearchProvider(searchModule, 9),
            SearchProvider(searchModule, 2),
            CommonLink(commonComponent, 0),
            0,
        )
        // The ten search providers, the analytics link and the store provider are created once and
        // shared by both bundles, which differ only in their last argument, 0 or 1.
        val searchProvider8 = SearchProvider(searchModule, 8)
        val searchProvider5 = SearchProvider(searchModule, 5)
        val searchProvider4 = SearchProvider(searchModule, 4)
        val searchProvider1 = SearchProvider(searchModule, 1)
        val searchProvider6 = SearchProvider(searchModule, 6)
        val searchProvider7 = SearchProvider(searchModule, 7)
        val searchProvider3 = SearchProvider(searchModule, 3)
        val searchProvider0 = SearchProvider(searchModule, 0)
        val searchProvider11 = SearchProvider(searchModule, 11)
        val searchProvider10 = SearchProvider(searchModule, 10)
        val searchAnalyticsLink = AnalyticsLink(analyticsComponent, 0)
        val searchStoreProvider = ModuleProvider(12, searchStoreModule)
        searchFeatureComponent.primaryBundle = ProviderBundle(
            searchProvider8, searchProvider5, searchProvider4, searchProvider1, searchProvider6, searchProvider7,
            searchProvider3, searchProvider0, searchProvider11, searchProvider10, searchAnalyticsLink, searchStoreProvider, 0,
        )
        searchFeatureComponent.secondaryBundle = ProviderBundle(
            searchProvider8, searchProvider5, searchProvider4, searchProvider1, searchProvider6, searchProvider7,
            searchProvider3, searchProvider0, searchProvider11, searchProvider10, searchAnalyticsLink, searchStoreProvider, 1,
        )
        SearchComponentStatics.featureComponent = searchFeatureComponent

        // The API factory sits inside three nested IndexedProviders. The same holder is stored in
        // a_2.c and, cast back to IndexedProvider, builds the one RepositoryBundle that every
        // bundle provider below reads.
        val bundleApiFactory = ApiServiceFactory(backendComponent.commonRetrofit())
        val bundleHolder = ProviderHolder()
        bundleHolder.provider = IndexedProvider(20, IndexedProvider(23, IndexedProvider(21, bundleApiFactory)))
        a_2.c = bundleHolder
        val repositoryBundle = RepositoryBundle(
            ComponentAssembly(4, bundleHolder.provider as IndexedProvider, CommonModule())
        )
        RepositoryBundleHolder.bundle = repositoryBundle
        val bundleAnalyticsComponent = RepositoryProvider.component
        val bundleCommonComponent = CommonComponentHolder.component
        // The next four holders all read the shared repositoryBundle through BundleProviders at
        // different indices and are published to FeatureComponentHolders, FeatureStatics,
        // SearchComponentStatics and ComponentStatics.
        val bundleFeatureHolder = FeatureHolder(27, false)
        bundleFeatureHolder.triple = ProviderTriple(
            BundleProvider(repositoryBundle, 3),
            BundleProvider(repositoryBundle, 2),
            AnalyticsLink(bundleAnalyticsComponent, 2),
            4,
        )
        FeatureComponentHolders.bundleFeature = bundleFeatureHolder
        val bundleDetailsHolder = ProviderHolder()
        bundleDetailsHolder.provider = ProviderTriple(
            BundleProvider(repositoryBundle, 1),
            BundleProvider(repositoryBundle, 0),
            AnalyticsLink(bundleAnalyticsComponent, 1),
            3,
        )
        FeatureStatics.bundleDetailsComponent = bundleDetailsHolder
        val bundleSearchHolder = InstanceHolder()
        bundleSearchHolder.content = ProviderTriple(
            BundleProvider(repositoryBundle, 4),
            CommonLink(bundleCommonComponent, 1),
            AnalyticsLink(bundleAnalyticsComponent, 3),
            5,
        )
        SearchComponentStatics.bundleComponent = bundleSearchHolder
        // The lookup holder wraps a single BundleProvider, with index 5, inside a FeatureHolder
        // and an InstanceHolder.
        val bundleLookupHolder = ProviderHolder()
        bundleLookupHolder.provider = IndexedProvider(
            5,
            InstanceHolder(FeatureHolder(12, BundleProvider(repositoryBundle, 5))),
        )
        ComponentStatics.bundleLookupComponent = bundleLookupHolder

        val remoteServiceFactory = RetrofitServiceFactory(backendComponent.commonRetrofit())
        // The remote component wraps its service factory in three nested IndexedProviders and then
        // in j4_2 and ScopedComponent, in the same shape as the auth component above.
        ComponentRegistry.remoteComponent = ScopedComponent(
            12,
            j4_2(19, IndexedProvider(1, IndexedProvider(3, IndexedProvider(2, remoteServiceFactory))), CommonModule()),
        )

        // One telneRixProvider is stored in the container for ProvisionChecks and in the factory
        // for FeatureStatics, so both reach the same remote data source.
        val telneRixServiceFactory = RetrofitServiceFactory(backendComponent.commonRetrofit())
        val telneRixContainer = ComponentContainer(12, false)
        val telneRixProvider = IndexedProvider(14, TelneRixRemoteDataSource(IndexedProvider(15, telneRixServiceFactory)))
        telneRixContainer.content = telneRixProvider
        ProvisionChecks.telneRixDataComponent = telneRixContainer
        FeatureStatics.telneRixComponent = ComponentBox(
            ComponentFactory(18, telneRixProvider, CommonModule(), false)
        )

        // Unlike the other blocks, this factory is built on wherebyRetrofit, not commonRetrofit;
        // the bundle stores it as source and is published to WherebyComponentHolder.
        val wherebyServiceFactory = RetrofitServiceFactory(backendComponent.wherebyRetrofit())
        val wherebyBundle = RepositoryBundle()
        wherebyBundle.source = wherebyServiceFactory
        IndexedProvider(19, WherebyProvider(wherebyServiceFactory, 1))
        WherebyProvider(wherebyServiceFactory, 0)
        WherebyComponentHolder.component = wherebyBundle

        // Both fields copy holders filled above: pagersComponent comes from the pagers injector
        // and userComponent from the ModuleComponent built in the user block.
        pagersComponent = PagersComponentHolder.component
        userComponent = ComponentRegistry.component
        val commonInstances = commonInstancesComponent
        remoteConfigurationRepositoryComponent
        // The runtime settings are passed to ProvisionChecks.requireProvided before their chat
        // host, port and service name are read below.
        ProvisionChecks.requireProvided((commonInstances.content as CommonInstancesModule).settings)

        // Check if the app is running in kiosk mode
        val am = getSystemService(ActivityManager::class.java)
        // lockTaskModeState reports whether the app runs in lock task mode; a null ActivityManager
        // makes the when see null and fall through to else, which logs "Kiosk mode: Not detected".
        val kioskMode = when (am?.lockTaskModeState) {
            ActivityManager.LOCK_TASK_MODE_LOCKED -> "Kiosk mode: App Running in Locked Mode"
            ActivityManager.LOCK_TASK_MODE_PINNED -> "Kiosk mode: App Running in Pinned Mode"
            else -> "Kiosk mode: Not detected"
        }
        // The message is logged at WARN level under the tag "LanriDor".
        val logger = LogHub.logger
        logger.tag("LanriDor")
        logger.log(Log.WARN, null, kioskMode)
        lazyConfig
        ConfigKey.API_URL
        val mimHost = (commonInstances.content as CommonInstancesModule).settings.chatHost
        // The chat host, port and service name come from the runtime settings.
        val mimPort = (commonInstances.content as CommonInstancesModule).settings.chatPort
        lazyConfig
        // These two lines log the chat host and the service name at warn level through Logger2.
        Logger2.warn("LanriDor", "App Restrictions: MIM url: $mimHost")
        Logger2.warn("LanriDor", "App Restrictions: MIM service name: ${(commonInstances.content as CommonInstancesModule).settings.chatServiceName}")
        // The KeystoreManager built here is passed to the chat manager as its keystore.
        val keystoreManager = KeystoreManager(1)
        preferencesComponent
        // Preferences, bound to SharedPreferences earlier, goes through
        // ProvisionChecks.requireProvided before UrlProvider(Preferences) is handed to the chat
        // manager.
        ProvisionChecks.requireProvided(Preferences)
        // The chat manager is initialised with XMPP encryption forced on, the fixed "muclight" and
        // "pubsub" service names, and the trust manager resolved from Koin; it needs the settings,
        // Preferences and keystore set up above.
        MimManager.INSTANCE.init(
            context = this,
            host = mimHost,
            port = mimPort,
            isForceXmppEncryption = true,
            mimServiceName = (commonInstances.content as CommonInstancesModule).settings.chatServiceName,
            mimMucServiceName = "muclight",
            pubsubServiceName = "pubsub",
            keystoreManager = keystoreManager,
            urlProvider = UrlProvider(Preferences),
            trustManager = get<MimTrustManager>()
        )

        // Branch logging is switched on before getAutoInstance creates the Branch instance for
        // this application.
        Branch.enableLogging()
        Branch.getAutoInstance(this)
        // A PIN is seeded only when none is stored, so an existing PIN is kept across restarts.
        if (Preferences.getPin() == null) Preferences.setPinInitial()

        // The channels are created on every launch; Android treats creating a channel with an
        // existing id as an update of its name and description.
        createNotificationChannelsGroup()

        // PaperTrailService is given the app's cache directory.
        PaperTrailService.setCacheDirectory(this.cacheDir)

        lazyAnalytics

        // Registering the observer is the first read of lazyObserver, so it is resolved from Koin
        // here and is then notified of process-wide lifecycle changes.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lazyObserver)
        // The cast expects RepositoryProvider.component to still hold the MixpanelImp set above;
        // the same build number string, "5252", goes to Firebase as a user property and to the
        // tracking client as an attribute.
        val analyticsTracker = RepositoryProvider.component.content as MixpanelImp
        analyticsTracker.firebaseAnalytics.setUserProperty("build_number", 5252.toString())
        analyticsTracker.trackingClient.update(TrackingAttribute.of("build_number", 5252.toString()))
        // static reads that only make sure these classes are initialised
        UiDefaults.defaultValue
        d4_2.a
    }

    /**
     * Builds five channels from triples of id, name resource and description resource, and
     * registers each with IMPORTANCE_HIGH; the ids are fixed strings, so notifications posted
     * elsewhere must use exactly these ids.
     */
    private fun createNotificationChannelsGroup() {
        val notificationManager = getSystemService(NotificationManager::class.java)
        val notificationChannels = listOf(
            Triple(
                "ForwardPatientsChannel",
                R.string.notification_channel_patients_name,
                R.string.notification_channel_patients_description,
            ),
            Triple(
                "ForwardUnumteChannel",
                R.string.notification_channel_unmute_name,
                R.string.notification_channel_unmute_description,
            ),
            Triple(
                "ForwardAdviceResolutionChannel",
                R.string.notification_channel_advice_resolution_name,
                R.string.notification_channel_advice_resolution_description,
            ),
            Triple(
                "IxtaliaPagerChannel",
                R.string.notification_channel_pager_name,
                R.string.notification_channel_pager_description,
            ),
            Triple(
                "IxtaliaMessageChannel",
                R.string.notification_channel_message_name,
                R.string.notification_channel_message_description,
            ),
        )

        // Each triple is destructured into the id and the two resource ids, and the text is
        // resolved through getString, so the channel text follows the device locale at the time of
        // creation.
        for (channelData in notificationChannels) {
            val (id, nameResId, descriptionResId) = channelData
            val channel = NotificationChannel(
                id, // Unique ID
                getString(nameResId),
                NotificationManager.IMPORTANCE_HIGH,
            )
            channel.description = getString(descriptionResId)
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {

        /**
         * A single static slot, set at the start of each onCreate; there is one Application
         * instance per process, so it holds that process's application.
         */
        lateinit var instance: LanriDor
    }

    /**
     * Set once during onCreate: sessionComponent in the session block, and the other two from
     * PagersComponentHolder and ComponentRegistry near the end.
     */
    lateinit var sessionComponent: SessionComponent
    lateinit var pagersComponent: ModuleComponent
    lateinit var userComponent: ModuleComponent

    /**
     * The four repository components are set early in onCreate, the backend one first, because
     * every Retrofit-based factory reads it.
     */
    lateinit var backendRepositoryComponent: BackendRepositoryComponent
    lateinit var preferencesComponent: PreferencesRepositoryComponent
    lateinit var mimRepositoryComponent: MimRepositoryComponent
    lateinit var remoteConfigurationRepositoryComponent: RemoteConfigurationRepositoryComponent

    /**
     * Its content is the CommonInstancesModule whose settings supply the chat host, port and
     * service name.
     */
    lateinit var commonInstancesComponent: InstanceHolder

    /** The app's object graph (Injection.appGraph), held for the screens that read it from the application. */
    val appGraphHolder: app.chat.binding.ObjectHolder by lazy { app.chat.binding.ObjectHolder(inject.Injection.appGraph) }

    // The components under the call names screens use.
    fun sessionComponent(): SessionComponent = sessionComponent

    /**
     * The accessors return the fields as they are; the three remote configuration names below all
     * return the same component.
     */
    fun backendRepositoryComponent(): BackendRepositoryComponent = backendRepositoryComponent

    fun preferencesComponent(): PreferencesRepositoryComponent = preferencesComponent

    fun mimRepositoryComponent(): MimRepositoryComponent = mimRepositoryComponent

    fun remoteConfigurationRepositoryComponent(): RemoteConfigurationRepositoryComponent = remoteConfigurationRepositoryComponent

    fun remoteConfigRepositoryComponent(): RemoteConfigurationRepositoryComponent = remoteConfigurationRepositoryComponent

    fun remoteConfigRepoComponent(): RemoteConfigurationRepositoryComponent = remoteConfigurationRepositoryComponent

    /** The core component screens read at start-up: the remote configuration repository's (as ChatTeamActivity names it). */
    val coreComponent: RemoteConfigurationRepositoryComponent
        get() = remoteConfigurationRepositoryComponent

    /** The session's component, which screens take their KeepSessionUseCase from. */
    fun appComponent(): SessionComponent = sessionComponent

    /** The same component, as the select screen's user rows call it (getAppComponent). */
    fun getAppComponent(): SessionComponent = sessionComponent

    /**
     * A third name for sessionComponent, beside appComponent and getAppComponent.
     */
    fun appComponentHolder(): SessionComponent = sessionComponent

    /** Holders that read the components call this first: they are built in onCreate. */
    fun ensureInitialized() {
        // Reading a component before onCreate throws UninitializedPropertyAccessException.
        backendRepositoryComponent
    }

    /** The same check under the name the messaging service calls. */
    fun initComponents() = ensureInitialized()

    /**
     * component() returns the mim repository component, not the session one.
     */
    fun component(): MimRepositoryComponent = mimRepositoryComponent
}
