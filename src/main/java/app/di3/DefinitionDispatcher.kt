/*
 * Maps an integer index to one object construction, so a single class can act as the factory
 * lambda for many Koin definitions. Each instance holds a fixed definitionIndex. invoke switches
 * on that index and pulls each constructor dependency from the KoinScope by class, casting it to
 * the expected type. It reads caller-supplied values from the ParametersHolder by position and
 * returns the new object as Any. A few cases skip the scope and build dependencies from the static
 * AuthCallback.component and ComponentRegistry.component holders. Any index outside 0 to 28,
 * including a negative one, falls through to a new MimRepository.
 */
package app.di3

import android.content.Context
import app.analytics.FirebaseAnalyticsEvents
import app.auth.TokenRepository
import app.authorizationcode.AuthorizationCodeViewModel
import app.chat.background.ChatImageSharer
import components.AppComponent as FieldElement
import app.chat.gson.ChatEntryUtils
import app.chat.media.ChatImageCache
import app.chat.notify.ChatNotifier
import app.chat.sendmessage.SendMessageHelper
import app.chat.ui.ChatNavigator
import app.chat.ui.ChatRouter
import app.component.AppComponent
import app.context.ContextResolver
import app.dependency.SessionDependency
import app.di.StaticDataProvider
import app.dispatch9.ResendConfig
import app.interests.InterestSelectionPresenter
import app.logout.LogoutViewModel
import app.network2.ComponentRegistry
import app.network2.ConnectivityMonitor
import app.onboarding.OnboardingViewModel
import app.pager.PagerRepository
import app.pager2.PagerViewModel
import app.provider.ComponentProvider
import auth.AuthCallback
import app.roles.ui.RoleSearchController
import app.saver.UseCaseExecutor
import app.scheduler.SchedulerProvider
import app.session.SessionManager2
import app.settings.ScopeProvider
import app.strings.StringProvider
import team.intent.EditTeamIntentFactory
import app.tracking.EventTracker
import app.ui3.ResourceProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.preferences.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import uk.co.lanridor.data.repositories.image.ImageRepository
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.data.source.backend.teams.Teams
import uk.co.lanridor.data.source.backend.undo.Undo
import uk.co.lanridor.data.source.backend.users.Users
import uk.co.lanridor.data.source.local.dao.ImageDAO
import uk.co.lanridor.data.source.mim.MimRepository
import uk.co.lanridor.data.source.nps.WootricViewer
import uk.co.lanridor.usecase.auth.AuthorizeUserUseCase
import uk.co.lanridor.usecase.auth.ValidateUserUseCase
import uk.co.lanridor.usecase.cards.CreateCardUseCase
import uk.co.lanridor.usecase.cards.DeleteCardUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.forums.CreateForumUseCase
import uk.co.lanridor.usecase.gallery.CreateBitmapUseCase
import uk.co.lanridor.usecase.hospital.LoadHospitalsBeforeLoginUseCase
import uk.co.lanridor.usecase.hospital.LoadHospitalsUseCase
import uk.co.lanridor.usecase.images.NotifyChatImageSharedToTeamUseCase
import uk.co.lanridor.usecase.images.NotifyChatImageSharedToUserUseCase
import uk.co.lanridor.usecase.images.UploadImageToShareUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithPhotoUseCase
import uk.co.lanridor.usecase.mim.UpdateMessageWithPhotoUseCase
import uk.co.lanridor.usecase.teams.LoadTeamUseCase
import uk.co.lanridor.usecase.teams.UpdateTeamUseCase
import uk.co.lanridor.usecase.teams.UpdateTeamUserPreferencesUseCase
import uk.co.lanridor.usecase.undo.UndoUseCase
import uk.co.lanridor.usecase.users.EditUserUseCase
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase
import uk.co.lanridor.usecase.users.IsUserADoctorUseCase
import uk.co.lanridor.usecase.users.LoadAffiliationsUseCase
import uk.co.lanridor.usecase.users.LoadInterestsUseCase
import uk.co.lanridor.usecase.users.LoadRolesUseCase
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase
import uk.co.lanridor.usecase.users.LoadTeamsUseCase
import uk.co.lanridor.usecase.users.redesigned.RedesignedLoadUserTeamsUseCase

// Builds the Koin definition selected by definitionIndex.
class DefinitionDispatcher(
    val definitionIndex: Int
) : Function2<KoinScope, ParametersHolder, Any> {
    /**
     * The casts on plain class types are checked at run time, so a scope entry of the wrong type
     * throws ClassCastException at its own argument line. Only the generic List cast in case 17
     * goes unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: KoinScope, holder: ParametersHolder): Any {
        // Each call builds a new object, and Kotlin evaluates constructor arguments left to right.
        // A failing lookup or cast therefore stops construction before any later dependency is
        // resolved.
        return when (definitionIndex) {
            // Cases 0 to 7 and 10 to 12 share one shape: a KeepSessionUseCase from the scope plus
            // one backend source (Cards, Teams, Undo or Users), passed in that order.
            0 -> CreateCardUseCase(
                scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
                scope.get(null, Cards::class, null) as Cards
            )
            // Cases 1, 2, 3 and 11 take the same KeepSessionUseCase and Teams pair and differ only
            // in the class they build.
            1 -> UpdateTeamUseCase(
                scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
                scope.get(null, Teams::class, null) as Teams
            )
            2 -> UpdateTeamUserPreferencesUseCase(
                scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
                scope.get(null, Teams::class, null) as Teams
            )
            3 -> CreateForumUseCase(
                scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
                scope.get(null, Teams::class, null) as Teams
            )
            // This is the only case that resolves the Undo source.
            4 -> UndoUseCase(
                scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
                scope.get(null, Undo::class, null) as Undo
            )
            // Cases 5, 6, 7 and 10 pair KeepSessionUseCase with Users.
            5 -> RedesignedLoadUserTeamsUseCase(
                scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
                scope.get(null, Users::class, null) as Users
            )
            6 -> EditUserUseCase(
                scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
                scope.get(null, Users::class, null) as Users
            )
            7 -> GetUsersStatusesUseCase(
                scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
                scope.get(null, Users::class, null) as Users
            )
            // Unlike its neighbours, this use case receives only Users and no KeepSessionUseCase.
            8 -> LoadRolesUseCase(
                scope.get(null, Users::class, null) as Users
            )
            // The Context comes from the first resolution parameter, not from the scope, so the
            // caller must pass it when resolving this definition. Resolving with no parameters
            // fails inside elementAt.
            9 -> ChatNotifier(
                holder.elementAt<Context>(0, Context::class),
                scope.get(null, ChatRouter::class, null) as ChatRouter
            )
            // Same inputs as cases 5 to 7, a KeepSessionUseCase and Users.
            10 -> LoadTeamsUseCase(
                scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
                scope.get(null, Users::class, null) as Users
            )
            11 -> LoadTeamUseCase(
                scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
                scope.get(null, Teams::class, null) as Teams
            )
            // Mirrors case 0, with the same KeepSessionUseCase and Cards inputs.
            12 -> DeleteCardUseCase(
                scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase,
                scope.get(null, Cards::class, null) as Cards
            )
            // Cases 13, 15 and 22 take no dependencies and ignore both scope and holder.
            13 -> StaticDataProvider()
            // Same inputs as case 9: the first parameter read as a Context, plus a scoped
            // ChatRouter.
            14 -> EditTeamIntentFactory(
                holder.elementAt<Context>(0, Context::class),
                scope.get(null, ChatRouter::class, null) as ChatRouter
            )
            15 -> ChatNavigator()
            // The analytics wrapper does not come from the scope as it does in case 24. A fresh
            // one is built from the fields of AuthCallback.component.analyticsHolder, which must
            // be a FieldElement or the cast throws. Cases 27 and 28 repeat this construction, so
            // each gets its own wrapper instance.
            16 -> AuthorizationCodeViewModel(
                (AuthCallback.component.analyticsHolder as FieldElement).let { element ->
                    FirebaseAnalyticsEvents(
                        element.firebaseAnalytics as FirebaseAnalytics,
                        element.eventTracker as EventTracker
                    )
                },
                scope.get(null, AuthorizeUserUseCase::class, null) as AuthorizeUserUseCase,
                scope.get(null, ValidateUserUseCase::class, null) as ValidateUserUseCase,
                scope.get(null, SchedulerProvider::class, null) as SchedulerProvider,
                scope.get(null, UserPreferences::class, null) as UserPreferences
            )
            // The first resolution parameter must be a List. Its elements are treated as Parcelable
            // (the presenter reads them as InterestModel) without a runtime check, so another
            // element type fails only where it is later read.
            // This cast is the reason invoke suppresses UNCHECKED_CAST.
            17 -> InterestSelectionPresenter(
                holder.elementAt<List<*>>(0, List::class) as List<android.os.Parcelable>,
                scope.get(null, LoadInterestsUseCase::class, null) as LoadInterestsUseCase,
                scope.get(null, SchedulerProvider::class, null) as SchedulerProvider
            )
            // Needs a LoadRolesUseCase from the scope, the same type that case 8 constructs, plus
            // a SchedulerProvider.
            18 -> RoleSearchController(
                scope.get(null, LoadRolesUseCase::class, null) as LoadRolesUseCase,
                scope.get(null, SchedulerProvider::class, null) as SchedulerProvider
            )
            // Takes its UseCaseExecutor from the scope, whereas case 27 builds its executors
            // directly from ComponentRegistry.
            19 -> PagerViewModel(
                scope.get(null, ChatNavigator::class, null) as ChatNavigator,
                scope.get(null, UseCaseExecutor::class, null) as UseCaseExecutor,
                scope.get(null, ChatRouter::class, null) as ChatRouter
            )
            20 -> LogoutViewModel(
                scope.get(null, TokenRepository::class, null) as TokenRepository
            )
            // Cases 21 and 25 get their Context through ContextResolver from the scope rather than
            // from a resolution parameter, so callers supply nothing.
            21 -> ConnectivityMonitor(
                ContextResolver.androidContext(scope)
            )
            22 -> ChatEntryUtils()
            // The caller must supply a Context instance as the first resolution parameter.
            23 -> WootricViewer(
                holder.elementAt<Context>(0, Context::class),
                scope.get(null, ScopeProvider::class, null) as ScopeProvider
            )
            // Here both FirebaseAnalytics and EventTracker are resolved from the scope, unlike the
            // hand-built wrappers in cases 16, 27 and 28.
            24 -> FirebaseAnalyticsEvents(
                scope.get(null, FirebaseAnalytics::class, null) as FirebaseAnalytics,
                scope.get(null, EventTracker::class, null) as EventTracker
            )
            25 -> ResourceProvider(
                ContextResolver.androidContext(scope)
            )
            // Images is the only lookup that passes a StringQualifier, so it matches only the
            // Images definition registered under the name "coroutines". An unqualified Images
            // registration does not satisfy it.
            26 -> ImageRepository.ImageRepositoryImpl(
                scope.get(null, ImageDAO::class, null) as ImageDAO,
                scope.get(null, Images::class, StringQualifier("coroutines")) as Images
            )
            // A block is needed here because the Boolean parameter is bound to a local before the
            // constructor call. Reading it first means a missing parameter fails before any scope
            // lookup or executor construction runs.
            27 -> {
                // The Boolean is the first resolution parameter and is passed as the last
                // constructor argument.
                val booleanValue = holder.elementAt<Boolean>(0, Boolean::class)
                // Three separate UseCaseExecutor instances are built from the same ResendConfig.
                // Each one reads executorConfig again, calls ComponentProvider.get() again and
                // receives its own integer (12, 13 or 14). Only their argument positions tell them
                // apart, so reordering them changes which executor the view model uses for each
                // role. ComponentRegistry.component.resolveDependency() is called once, between
                // the first and second executors. The files directory path comes from a Context
                // resolved from the scope, not from the holder. ChatImageCache is created new for
                // each view model.
                OnboardingViewModel(
                    (AuthCallback.component.analyticsHolder as FieldElement).let { element ->
                        FirebaseAnalyticsEvents(
                            element.firebaseAnalytics as FirebaseAnalytics,
                            element.eventTracker as EventTracker
                        )
                    },
                    scope.get(null, LoadRolesUseCase::class, null) as LoadRolesUseCase,
                    scope.get(null, LoadHospitalsBeforeLoginUseCase::class, null) as LoadHospitalsBeforeLoginUseCase,
                    scope.get(null, LoadHospitalsUseCase::class, null) as LoadHospitalsUseCase,
                    (ComponentRegistry.component.executorConfig as ResendConfig).let { config ->
                        UseCaseExecutor(
                            (config.componentProvider as ComponentProvider).get() as AppComponent,
                            config.dependency as SessionDependency,
                            12
                        )
                    },
                    ComponentRegistry.component.resolveDependency(),
                    scope.get(null, SchedulerProvider::class, null) as SchedulerProvider,
                    scope.get(null, UserPreferences::class, null) as UserPreferences,
                    scope.get(null, SessionManager2::class, null) as SessionManager2,
                    scope.get(null, LoadSpecialitiesUseCase::class, null) as LoadSpecialitiesUseCase,
                    scope.get(null, LoadAffiliationsUseCase::class, null) as LoadAffiliationsUseCase,
                    scope.get(null, LoadInterestsUseCase::class, null) as LoadInterestsUseCase,
                    scope.get(null, CreateBitmapUseCase::class, null) as CreateBitmapUseCase,
                    ChatImageCache(),
                    (ComponentRegistry.component.executorConfig as ResendConfig).let { config ->
                        UseCaseExecutor(
                            (config.componentProvider as ComponentProvider).get() as AppComponent,
                            config.dependency as SessionDependency,
                            13
                        )
                    },
                    (ComponentRegistry.component.executorConfig as ResendConfig).let { config ->
                        UseCaseExecutor(
                            (config.componentProvider as ComponentProvider).get() as AppComponent,
                            config.dependency as SessionDependency,
                            14
                        )
                    },
                    scope.get(null, IsUserADoctorUseCase::class, null) as IsUserADoctorUseCase,
                    scope.get(null, StringProvider::class, null) as StringProvider,
                    (scope.get(null, Context::class, null) as Context).getFilesDir().getAbsolutePath(),
                    booleanValue
                )
            }
            // Gathers the image upload, send, notify and update use cases and SendMessageHelper
            // from the scope. Only the analytics wrapper is built by hand from
            // AuthCallback.component, as in cases 16 and 27, and SchedulerProvider is passed last.
            28 -> ChatImageSharer(
                scope.get(null, UploadImageToShareUseCase::class, null) as UploadImageToShareUseCase,
                scope.get(null, SendMessageWithPhotoUseCase::class, null) as SendMessageWithPhotoUseCase,
                scope.get(null, NotifyChatImageSharedToUserUseCase::class, null) as NotifyChatImageSharedToUserUseCase,
                scope.get(null, NotifyChatImageSharedToTeamUseCase::class, null) as NotifyChatImageSharedToTeamUseCase,
                scope.get(null, UpdateMessageWithPhotoUseCase::class, null) as UpdateMessageWithPhotoUseCase,
                scope.get(null, SendMessageHelper::class, null) as SendMessageHelper,
                (AuthCallback.component.analyticsHolder as FieldElement).let { element ->
                    FirebaseAnalyticsEvents(
                        element.firebaseAnalytics as FirebaseAnalytics,
                        element.eventTracker as EventTracker
                    )
                },
                scope.get(null, SchedulerProvider::class, null) as SchedulerProvider
            )
            else -> MimRepository()
        }
    }
}
