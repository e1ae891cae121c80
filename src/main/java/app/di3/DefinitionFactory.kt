/*
 * Builds the app's dependency-injection objects: one class whose integer definitionId selects, in
 * a single when inside invoke, which object to construct for a scope lookup. Most branches fetch
 * their constructor arguments from the same scope by class and cast them, so resolving one
 * definition can in turn resolve others. Several branches instead read process-wide component
 * holders (AuthCallback, ComponentHolder, ComponentRegistry, ComponentProvider), and those must
 * already be set up before those ids are invoked. Only one branch reads a call-time parameter from
 * the holder; the others ignore it.
 */
package app.di3

import account.AccountDeletionViewModel
import app.affiliation.AffiliationSelectionModel
import analytics.AnalyticsModule
import android.content.Context
import android.content.res.Resources
import api.ApiService
import uk.co.lanridor.common.lifecycle.AppLifecycleObserver as AppLifecycleListener
import auth.AuthCallback
import app.chat.gson.MimManager
import chatactions.ChatActionUseCase
import chatactions.MessageUseCase
import chatevents.ChatEventSource
import chatobserve.ObserveChatEventsUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.preferences.UserPreferences
import components.ComponentContainer
import context.CursorUtil
import app.sync.LoadState
import device.DeviceInfo
import app.analytics.FirebaseAnalyticsEvents
import factories.ComponentFactory
import forumedit.EditTeamViewModel as ForumEditTeamViewModel
import functions.Continuation
import gallery.GalleryViewModel
import app.gallery.SaveImageScheduler
import common.ComponentHolder
import identity.ChatIdentity
import app.chats.InboxViewModel
import injection.KoinScope
import interpolation.FontScaleInterpolator
import notification.NotificationHelper as LifecycleSettings
import messaging.MessageRepository
import messaging.SchedulerProvider
import app.multi.MultiModeHandler
import network.RetrofitHolder
import org.koin.core.parameter.ParametersHolder
import permissions.PermissionChecker
import providers.Provider2
import provision.ComponentProvider
import registry.ComponentRegistry
import routing.ChatRouter
import scopes.ScopeCloser
import services.ServiceContainer
import specialities.SpecialitiesViewModel
import strings.StringProvider
import subscriptions.ChatEventUseCase
import teamedit.EditTeamViewModel
import tooltips.TooltipManager
import tracking.EventTracker
import uk.co.lanridor.data.repositories.image.ImageRepository
import uk.co.lanridor.data.source.backend.users.Users
import uk.co.lanridor.usecase.android.Base64DecodeUseCase
import uk.co.lanridor.usecase.common.GroupedChatsListDiffUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.common.PrepareGroupedConversationsListUseCase
import uk.co.lanridor.usecase.forums.CreateForumUseCase
import uk.co.lanridor.usecase.gallery.CreateBitmapUseCase
import uk.co.lanridor.usecase.mim.GetChatEventPublisherUseCase
import uk.co.lanridor.usecase.mim.ObserveMimConnectionStatusUseCase
import uk.co.lanridor.usecase.mim.SendMessageUseCase
import uk.co.lanridor.usecase.teams.CreateTeamUseCase
import uk.co.lanridor.usecase.teams.LoadTeamWithTeamMembersUseCase
import uk.co.lanridor.usecase.teams.UpdateTeamUseCase
import uk.co.lanridor.usecase.teams.UpdateTeamUserPreferencesUseCase
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase
import uk.co.lanridor.usecase.users.LoadAffiliationsUseCase
import uk.co.lanridor.usecase.users.LoadInterestsUseCase
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase
import uk.co.lanridor.usecase.users.LoadUserUseCase
import uk.co.lanridor.usecase.users.LoadUsersFromUsersHospitalUseCase
import uk.co.lanridor.usecase.users.LoadUsersListLoadingUseCase
import uk.co.lanridor.usecase.users.LoadUsersUseCase
import uk.co.lanridor.usecase.users.SaveUsersSettingsUseCase
import uk.co.lanridor.usecase.users.UpdateUserStatusUseCase
import app.ui3.ImageUtil
import utils.ResourcesProvider
import viewmodel.ViewModelState
import work.WorkManagerProvider

// Dependency definitions; definitionId selects which one invoke builds.
class DefinitionFactory(val definitionId: Int) : Continuation<KoinScope, ParametersHolder, Any?> {
  /**
   * The id is fixed at construction, so one instance always builds the same kind of object. Ids 0
   * to 28 are matched explicitly, and any other value, including a negative one, falls to the last
   * branch. Every scope.get result is cast with as, so a null or differently typed binding throws
   * here rather than later.
   */
  public override operator fun invoke(scope: KoinScope, holder: ParametersHolder): Any? = when
      (definitionId) {
    // Reads the client from the shared MimManager instance and calls create() on it each time this
    // branch runs.
    0 -> MimManager.INSTANCE.client.create()
    1 -> FontScaleInterpolator(0)
    2 -> ComponentContainer(0)
    // Takes the resources from the application object that CursorUtil returns for this scope, not
    // from the bound Context.
    3 -> CursorUtil.application(scope).resources
    // Looks up the Context from scope. Whether the result is shared is decided inside
    // WorkManagerProvider.getInstance.
    4 -> WorkManagerProvider.getInstance(scope.get(null, Context::class, null) as Context)
    5 -> ImageUtil(CursorUtil.context(scope))
    6 -> SaveImageScheduler(scope.get(null, ViewModelState::class, null) as ViewModelState,
      scope.get(null, UserPreferences::class, null) as UserPreferences)
    // Returns a fixed string literal rather than a constructed object, so whoever requests this
    // definition receives that exact text.
    7 -> "10.3.1"
    8 -> {
      // Uses the absolute path of the bound Context's internal files directory, read once per
      // build.
      val absolutePath = (scope.get(null, Context::class, null) as Context).filesDir.absolutePath
      val resources = scope.get(null, Resources::class, null) as Resources
      val imageRepository = scope.get(null, ImageRepository::class, null) as ImageRepository
      // Takes the analytics module from the global AuthCallback.component rather than from scope,
      // so that component must be initialised before this branch runs.
      val analyticsModule = AuthCallback.component.analyticsModule as AnalyticsModule
      val firebaseAnalytics = analyticsModule.firebaseAnalytics as FirebaseAnalytics
      val eventTracker = analyticsModule.eventTracker as EventTracker
      // Wraps a new FirebaseAnalyticsEvents around the two analytics parts for each model built.
      // Branches 11, 12 and 13 repeat the same construction.
      val eventFacade = FirebaseAnalyticsEvents(firebaseAnalytics, eventTracker)
      val permissionChecker = scope.get(null, PermissionChecker::class, null) as PermissionChecker
      val saveImageScheduler = scope.get(null, SaveImageScheduler::class, null) as SaveImageScheduler
      val createBitmapUseCase = scope.get(null, CreateBitmapUseCase::class, null) as CreateBitmapUseCase
      val scopeCloser = scope.get(null, ScopeCloser::class, null) as ScopeCloser
      val tooltipManager = scope.get(null, TooltipManager::class, null) as TooltipManager
      // Passes the nine dependencies gathered above, in the order the GalleryViewModel constructor
      // expects them.
      GalleryViewModel(absolutePath, resources, imageRepository, eventFacade, permissionChecker,
        saveImageScheduler, createBitmapUseCase, scopeCloser, tooltipManager)
    }
    // AppLifecycleListener is an alias for AppLifecycleObserver, and LifecycleSettings is an alias
    // for NotificationHelper. The third lookup therefore asks scope for a NotificationHelper
    // binding.
    9 -> AppLifecycleListener(scope.get(null, Context::class, null) as Context,
      scope.get(null, UserPreferences::class, null) as UserPreferences,
      scope.get(null, LifecycleSettings::class, null) as LifecycleSettings)
    10 -> DeviceInfo()
    11 -> {
      // ForumEditTeamViewModel is an alias for forumedit.EditTeamViewModel. It is a different
      // class from the teamedit EditTeamViewModel that branch 12 builds.
      val createForumUseCase = scope.get(null, CreateForumUseCase::class, null) as CreateForumUseCase
      val loadTeamWithTeamMembersUseCase = scope.get(null, LoadTeamWithTeamMembersUseCase::class,
        null) as LoadTeamWithTeamMembersUseCase
      val updateTeamUseCase = scope.get(null, UpdateTeamUseCase::class, null) as UpdateTeamUseCase
      val updateTeamUserPreferencesUseCase = scope.get(null, UpdateTeamUserPreferencesUseCase::class,
        null) as UpdateTeamUserPreferencesUseCase
      val schedulerProvider = scope.get(null, SchedulerProvider::class, null) as SchedulerProvider
      val userPreferences = scope.get(null, UserPreferences::class, null) as UserPreferences
      val chatRouter = scope.get(null, ChatRouter::class, null) as ChatRouter
      val analyticsModule = AuthCallback.component.analyticsModule as AnalyticsModule
      val firebaseAnalytics = analyticsModule.firebaseAnalytics as FirebaseAnalytics
      val eventTracker = analyticsModule.eventTracker as EventTracker
      val eventFacade = FirebaseAnalyticsEvents(firebaseAnalytics, eventTracker)
      // Reads ComponentHolder.component.module again for each action use case. Each use case gets
      // its own dispatcher from ComponentFactory.chatEventDispatcher, together with that module's
      // chatIdentity.
      val firstModule = ComponentHolder.component.module as MultiModeHandler
      val firstDispatcher = ComponentFactory.chatEventDispatcher(firstModule)
      val firstIdentity = firstModule.chatIdentity as ChatIdentity
      // The three actions differ only in the last integer, here 6, then 4, then 5. The model
      // receives them by position, so the order of firstAction, secondAction and thirdAction
      // decides which slot gets which value.
      val firstAction = ChatActionUseCase(firstDispatcher, firstIdentity, 6)
      val secondModule = ComponentHolder.component.module as MultiModeHandler
      val secondDispatcher = ComponentFactory.chatEventDispatcher(secondModule)
      val secondIdentity = secondModule.chatIdentity as ChatIdentity
      val secondAction = ChatActionUseCase(secondDispatcher, secondIdentity, 4)
      val thirdModule = ComponentHolder.component.module as MultiModeHandler
      val thirdDispatcher = ComponentFactory.chatEventDispatcher(thirdModule)
      val thirdIdentity = thirdModule.chatIdentity as ChatIdentity
      val thirdAction = ChatActionUseCase(thirdDispatcher, thirdIdentity, 5)
      ForumEditTeamViewModel(createForumUseCase, loadTeamWithTeamMembersUseCase, updateTeamUseCase,
        updateTeamUserPreferencesUseCase, schedulerProvider, userPreferences, chatRouter, eventFacade,
        firstAction, secondAction, thirdAction)
    }
    12 -> {
      val loadTeamWithTeamMembersUseCase = scope.get(null, LoadTeamWithTeamMembersUseCase::class,
        null) as LoadTeamWithTeamMembersUseCase
      val createTeamUseCase = scope.get(null, CreateTeamUseCase::class, null) as CreateTeamUseCase
      val updateTeamUseCase = scope.get(null, UpdateTeamUseCase::class, null) as UpdateTeamUseCase
      val updateTeamUserPreferencesUseCase = scope.get(null, UpdateTeamUserPreferencesUseCase::class,
        null) as UpdateTeamUserPreferencesUseCase
      val userPreferences = scope.get(null, UserPreferences::class, null) as UserPreferences
      val schedulerProvider = scope.get(null, SchedulerProvider::class, null) as SchedulerProvider
      val chatRouter = scope.get(null, ChatRouter::class, null) as ChatRouter
      val analyticsModule = AuthCallback.component.analyticsModule as AnalyticsModule
      val firebaseAnalytics = analyticsModule.firebaseAnalytics as FirebaseAnalytics
      val eventTracker = analyticsModule.eventTracker as EventTracker
      val eventFacade = FirebaseAnalyticsEvents(firebaseAnalytics, eventTracker)
      val firstModule = ComponentHolder.component.module as MultiModeHandler
      val firstDispatcher = ComponentFactory.chatEventDispatcher(firstModule)
      val firstIdentity = firstModule.chatIdentity as ChatIdentity
      // Here the integers run 4, 5, 6, whereas branch 11 uses 6, 4, 5. Because each action reaches
      // its model by position, changing either sequence changes which action each constructor slot
      // receives.
      val firstAction = ChatActionUseCase(firstDispatcher, firstIdentity, 4)
      val secondModule = ComponentHolder.component.module as MultiModeHandler
      val secondDispatcher = ComponentFactory.chatEventDispatcher(secondModule)
      val secondIdentity = secondModule.chatIdentity as ChatIdentity
      val secondAction = ChatActionUseCase(secondDispatcher, secondIdentity, 5)
      val thirdModule = ComponentHolder.component.module as MultiModeHandler
      val thirdDispatcher = ComponentFactory.chatEventDispatcher(thirdModule)
      val thirdIdentity = thirdModule.chatIdentity as ChatIdentity
      val thirdAction = ChatActionUseCase(thirdDispatcher, thirdIdentity, 6)
      val fourthModule = ComponentHolder.component.module as MultiModeHandler
      // Gets the event source by calling get() on the module's Provider2 and casting the result.
      // ChatEventUseCase then pairs it with the same module's identity.
      val chatEventSource = (fourthModule.chatEventSourceProvider as Provider2).get() as ChatEventSource
      val fourthIdentity = fourthModule.chatIdentity as ChatIdentity
      val chatEventUseCase = ChatEventUseCase(chatEventSource, fourthIdentity)
      val stringProvider = scope.get(null, StringProvider::class, null) as StringProvider
      // Passes thirteen arguments in constructor order. This includes the extra chat event use
      // case and string provider that the forum variant in branch 11 does not take.
      EditTeamViewModel(loadTeamWithTeamMembersUseCase, createTeamUseCase, updateTeamUseCase,
        updateTeamUserPreferencesUseCase, userPreferences, schedulerProvider, chatRouter, eventFacade,
        firstAction, secondAction, thirdAction, chatEventUseCase, stringProvider)
    }
    // The inbox model mixes three sources of dependencies: scope lookups, global components, and
    // use cases built directly in this branch.
    13 -> {
      val analyticsModule = AuthCallback.component.analyticsModule as AnalyticsModule
      val firebaseAnalytics = analyticsModule.firebaseAnalytics as FirebaseAnalytics
      val eventTracker = analyticsModule.eventTracker as EventTracker
      val eventFacade = FirebaseAnalyticsEvents(firebaseAnalytics, eventTracker)
      val userPreferences = scope.get(null, UserPreferences::class, null) as UserPreferences
      val chatRouter = scope.get(null, ChatRouter::class, null) as ChatRouter
      val prepareGroupedConversationsListUseCase = scope.get(null,
        PrepareGroupedConversationsListUseCase::class, null) as PrepareGroupedConversationsListUseCase
      val getUsersStatusesUseCase = scope.get(null, GetUsersStatusesUseCase::class,
        null) as GetUsersStatusesUseCase
      val getChatEventPublisherUseCase = scope.get(null, GetChatEventPublisherUseCase::class,
        null) as GetChatEventPublisherUseCase
      val groupedChatsListDiffUseCase = scope.get(null, GroupedChatsListDiffUseCase::class,
        null) as GroupedChatsListDiffUseCase
      val updateUserStatusUseCase = scope.get(null, UpdateUserStatusUseCase::class,
        null) as UpdateUserStatusUseCase
      // Produces the current-user use case through a method on the global ComponentRegistry
      // component, not through a scope lookup like the LoadUserUseCase beside it.
      val loadCurrentUserUseCase = ComponentRegistry.component.loadCurrentUserUseCase()
      val loadUserUseCase = scope.get(null, LoadUserUseCase::class, null) as LoadUserUseCase
      val module = ComponentHolder.component.module as MultiModeHandler
      val dispatcher = ComponentFactory.chatEventDispatcher(module)
      val chatIdentity = module.chatIdentity as ChatIdentity
      // Builds ObserveChatEventsUseCase directly here from one dispatcher and the identity of the
      // shared module, instead of resolving it from scope.
      val observeChatEventsUseCase = ObserveChatEventsUseCase(dispatcher, chatIdentity)
      val observeMimConnectionStatusUseCase = scope.get(null, ObserveMimConnectionStatusUseCase::class,
        null) as ObserveMimConnectionStatusUseCase
      val scopeCloser = scope.get(null, ScopeCloser::class, null) as ScopeCloser
      val tooltipManager = scope.get(null, TooltipManager::class, null) as TooltipManager
      val stringProvider = scope.get(null, StringProvider::class, null) as StringProvider
      InboxViewModel(eventFacade, userPreferences, chatRouter, prepareGroupedConversationsListUseCase,
        getUsersStatusesUseCase, getChatEventPublisherUseCase, groupedChatsListDiffUseCase,
        updateUserStatusUseCase, loadCurrentUserUseCase, loadUserUseCase, observeChatEventsUseCase,
        observeMimConnectionStatusUseCase, scopeCloser, tooltipManager, stringProvider)
    }
    14 -> {
      // Takes both the chat-action use case and the Retrofit client from the global
      // ComponentProvider component. Its service must be a RetrofitHolder, or the cast throws.
      val chatActionUseCase = ComponentProvider.component.chatActionUseCase()
      val retrofitClient = (ComponentProvider.component.service as RetrofitHolder).client
      val apiService = ApiService(retrofitClient, 1)
      // A fresh container wrapping only the API service
      val serviceContainer = ServiceContainer()
      // Assigns the API service before the container is handed to MessageUseCase, so the use case
      // receives a container whose service is already set.
      serviceContainer.service = apiService
      // Constructs a new ChatIdentity here instead of reading a module's chatIdentity as the other
      // branches do.
      val chatIdentity = ChatIdentity()
      val messageUseCase = MessageUseCase(serviceContainer, chatIdentity)
      val sendMessageUseCase = scope.get(null, SendMessageUseCase::class, null) as SendMessageUseCase
      val chatRouter = scope.get(null, ChatRouter::class, null) as ChatRouter
      val stringProvider = scope.get(null, StringProvider::class, null) as StringProvider
      // Builds LoadState from these five dependencies, in this order.
      LoadState(chatActionUseCase, messageUseCase, sendMessageUseCase, chatRouter, stringProvider)
    }
    // This model needs only UserPreferences from scope.
    15 -> AccountDeletionViewModel(scope.get(null, UserPreferences::class, null) as UserPreferences)
    16 -> SpecialitiesViewModel(scope.get(null, LoadSpecialitiesUseCase::class,
      null) as LoadSpecialitiesUseCase)
    // Takes the first parameter supplied when the definition is requested, and it must be a List.
    // A caller that passes no parameter, or a value of another type, makes this lookup fail.
    17 -> AffiliationSelectionModel(holder.elementAt(0, List::class),
      scope.get(null, LoadAffiliationsUseCase::class, null) as LoadAffiliationsUseCase)
    // Returns whatever MessageRepository.getInstance() provides, with no scope dependencies.
    18 -> MessageRepository.getInstance()
    19 -> Base64DecodeUseCase()
    // Branches 20 through 25 share one shape: each use case takes KeepSessionUseCase and then
    // Users, both from scope.
    20 -> LoadUsersFromUsersHospitalUseCase(scope.get(null, KeepSessionUseCase::class,
      null) as KeepSessionUseCase, scope.get(null, Users::class, null) as Users)
    21 -> LoadUsersListLoadingUseCase(scope.get(null, KeepSessionUseCase::class,
      null) as KeepSessionUseCase, scope.get(null, Users::class, null) as Users)
    22 -> LoadUsersUseCase(scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
      scope.get(null, Users::class, null) as Users)
    23 -> LoadUserUseCase(scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
      scope.get(null, Users::class, null) as Users)
    24 -> SaveUsersSettingsUseCase(scope.get(null, KeepSessionUseCase::class,
      null) as KeepSessionUseCase, scope.get(null, Users::class, null) as Users)
    25 -> UpdateUserStatusUseCase(scope.get(null, KeepSessionUseCase::class,
      null) as KeepSessionUseCase, scope.get(null, Users::class, null) as Users)
    // Branches 26 and 27 take Users, SchedulerProvider and UserPreferences, in that order. The
    // final default branch takes only Users and UserPreferences.
    26 -> LoadSpecialitiesUseCase(scope.get(null, Users::class, null) as Users,
      scope.get(null, SchedulerProvider::class, null) as SchedulerProvider,
      scope.get(null, UserPreferences::class, null) as UserPreferences)
    27 -> LoadAffiliationsUseCase(scope.get(null, Users::class, null) as Users,
      scope.get(null, SchedulerProvider::class, null) as SchedulerProvider,
      scope.get(null, UserPreferences::class, null) as UserPreferences)
    // Wraps the same application object that branch 3 reads resources from.
    28 -> ResourcesProvider(CursorUtil.application(scope))
    else -> LoadInterestsUseCase(scope.get(null, Users::class, null) as Users,
      scope.get(null, UserPreferences::class, null) as UserPreferences)
  }
}
