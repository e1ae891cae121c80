/*
 * Builds one dependency per call, choosing it by the integer id fixed at construction. Each call
 * gets the chosen type's constructor arguments from the scope by class lookup, with a null
 * qualifier and null parameters, casts them and passes them in constructor order. A few branches
 * also read the caller's parameters or a process-wide component registry. Ids 0 through 28 each
 * map to one type, and every other id, negatives included, falls to the else branch. The result is
 * returned as Any?, so whatever registered this definition must cast it back to the type it
 * expects.
 */
package app.di3

import android.content.Context
import chat.ChatRouterHolder
import com.ixtalia.preferences.UserPreferences
import functions.Continuation
import navigation.ContextRouter
import org.koin.core.parameter.ParametersHolder
import app.chat.presenter2.ContextHolder
import registry.ComponentRegistry
import routing.ChatRouter
import scope.KoinScope
import session.SessionManager2
import tokens.FirebaseTokenProvider
import uk.co.lanridor.data.source.backend.auth.Auth
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.data.source.backend.patients.Patients
import uk.co.lanridor.data.source.backend.tasks.Tasks
import uk.co.lanridor.data.source.backend.teams.Teams
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.usecase.auth.SsoAuthorizeUserUseCase
import uk.co.lanridor.usecase.auth.ValidateUserUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.mim.LoadConversationsUseCase
import uk.co.lanridor.usecase.mim.ObserveConversationsUseCase
import uk.co.lanridor.usecase.mim.ObserveMimConnectionStatusUseCase
import uk.co.lanridor.usecase.mim.ResendPendingChatMessages
import uk.co.lanridor.usecase.patients.LoadPatientUseCase
import uk.co.lanridor.usecase.patients.RemovePatientLocalUseCase
import uk.co.lanridor.usecase.patients.SavePatientLocalUseCase
import uk.co.lanridor.usecase.patients.UpdatePatientUseCase
import uk.co.lanridor.usecase.search.grouped.PrepareGroupedSearchConversationListUseCase
import uk.co.lanridor.usecase.tasks.UpdateTaskUseCase
import uk.co.lanridor.usecase.teams.AcceptAdviceUseCase
import uk.co.lanridor.usecase.teams.CreateTeamUseCase
import uk.co.lanridor.usecase.teams.LoadTelneRixUseCase
import uk.co.lanridor.usecase.teams.LoadPublicTeamUseCase
import uk.co.lanridor.usecase.teams.LoadPublicTeamsFromUsersHospitalUseCase
import uk.co.lanridor.usecase.teams.LoadPublicTeamsFullDirectoryUseCase
import uk.co.lanridor.usecase.teams.LoadPublicTeamsUseCase
import uk.co.lanridor.usecase.teams.LoadSelectableTeamMembersUseCase
import uk.co.lanridor.usecase.teams.LoadTeamFromMimIdUseCase
import uk.co.lanridor.usecase.teams.LoadTeamMembersUseCase
import uk.co.lanridor.usecase.teams.LoadTeamUseCase
import uk.co.lanridor.usecase.teams.LoadTeamWithTeamMembersUseCase
import uk.co.lanridor.usecase.teams.LoadTeamsAndAdviceChatsUseCase
import uk.co.lanridor.usecase.teams.NotifyCardSharedToTelneRixUseCase
import uk.co.lanridor.usecase.teams.ResolveAdviceUseCase
import uk.co.lanridor.usecase.teams.StartTelneRixUseCase
import uk.co.lanridor.usecase.teams.UnresolveAdviceUseCase

/** Builds the dependency selected by [definitionId] from the given scope and parameters. */
class KoinDefinitionProvider(private val definitionId: Int) : Continuation<KoinScope, ParametersHolder, Any?> {

    /**
     * Each call makes fresh lookups and constructs a new object, because nothing is cached in this
     * provider. Whether callers share one instance is decided where the definition is registered,
     * not here.
     */
    override operator fun invoke(scope: KoinScope, parametersHolder: ParametersHolder): Any? {
        // The id is matched exactly, and there is no error path for an unknown id, because
        // anything that matches no listed value reaches the else branch.
        return when (definitionId) {
            0 -> {
                // Every lookup in this method uses this same shape. A null or differently typed
                // result from the scope makes the as-cast throw, so the object is never built with
                // a missing argument.
                val mimDataSource = scope.get(null, MimDataSource::class, null) as MimDataSource
                ResendPendingChatMessages(mimDataSource)
            }
            1 -> {
                // This needs the same single data source as id 0, but it produces the
                // connection-status use case instead of the resend one.
                val mimDataSource = scope.get(null, MimDataSource::class, null) as MimDataSource
                ObserveMimConnectionStatusUseCase(mimDataSource)
            }
            2 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val mimDataSource = scope.get(null, MimDataSource::class, null) as MimDataSource
                // From here on, most use cases take the session-keeping use case first and a
                // backend or local source second, so lookups are written in constructor argument
                // order.
                ObserveConversationsUseCase(keepSession, mimDataSource)
            }
            3 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val patients = scope.get(null, Patients::class, null) as Patients
                LoadPatientUseCase(keepSession, patients)
            }
            4 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val patients = scope.get(null, Patients::class, null) as Patients
                UpdatePatientUseCase(keepSession, patients)
            }
            5 -> {
                val auth = scope.get(null, Auth::class, null) as Auth
                val tokenProvider = scope.get(null, FirebaseTokenProvider::class, null) as FirebaseTokenProvider
                // The auth gateway comes from the global ComponentRegistry component rather than
                // from the scope. A scope override therefore cannot replace it, and this branch
                // depends on that registry being usable whenever the definition is requested.
                val authGateway = ComponentRegistry.component.authGateway()
                val preferences = scope.get(null, UserPreferences::class, null) as UserPreferences
                val sessionManager = scope.get(null, SessionManager2::class, null) as SessionManager2
                // Arguments go in the order auth, token provider, gateway, preferences, session
                // manager. Id 18 builds its use case from the same five objects but in a different
                // order, so the two must not be copied into each other.
                SsoAuthorizeUserUseCase(auth, tokenProvider, authGateway, preferences, sessionManager)
            }
            6 -> {
                // The Context passed by the caller as parameter 0, else the app's own (a lookup
                // with no parameter, as ErrorHelper makes).
                val context = parametersHolder.getOrNull<Context>(Context::class) ?: scope.get(null, Context::class, null) as Context
                // Ids 6, 17 and 28 all pair a caller-side Context with the scoped ChatRouter, and
                // only id 6 works when the caller passes no parameters.
                val chatRouter = scope.get(null, ChatRouter::class, null) as ChatRouter
                // The Navigator is built from the same context and router as the holder, so both
                // share the Context chosen above.
                ContextHolder(context, navigation.Navigator(context, chatRouter))
            }
            7 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val preferences = scope.get(null, UserPreferences::class, null) as UserPreferences
                // Ids 7 and 8 pair the session use case with UserPreferences rather than a backend
                // source, so these two patient use cases work against local preferences.
                SavePatientLocalUseCase(keepSession, preferences)
            }
            8 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val preferences = scope.get(null, UserPreferences::class, null) as UserPreferences
                RemovePatientLocalUseCase(keepSession, preferences)
            }
            9 -> {
                // This branch resolves other use cases instead of data sources, so both must also
                // be registered in the scope. LoadTeamsAndAdviceChatsUseCase is the type built by
                // id 23 in this provider.
                val loadConversations =
                    scope.get(null, LoadConversationsUseCase::class, null) as LoadConversationsUseCase
                val loadTeamsAndAdviceChats =
                    scope.get(null, LoadTeamsAndAdviceChatsUseCase::class, null) as LoadTeamsAndAdviceChatsUseCase
                PrepareGroupedSearchConversationListUseCase(loadConversations, loadTeamsAndAdviceChats)
            }
            10 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val tasks = scope.get(null, Tasks::class, null) as Tasks
                UpdateTaskUseCase(keepSession, tasks)
            }
            11 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                AcceptAdviceUseCase(keepSession, teams)
            }
            12 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                CreateTeamUseCase(keepSession, teams)
            }
            13 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                LoadTelneRixUseCase(keepSession, teams)
            }
            14 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                val preferences = scope.get(null, UserPreferences::class, null) as UserPreferences
                // This is the only teams branch that takes UserPreferences as a third argument,
                // after the session use case and the Teams source.
                LoadPublicTeamsFromUsersHospitalUseCase(keepSession, teams, preferences)
            }
            15 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                LoadPublicTeamsFullDirectoryUseCase(keepSession, teams)
            }
            16 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                LoadPublicTeamUseCase(keepSession, teams)
            }
            17 -> {
                // The Context is read by position 0 with no fallback, unlike id 6. A call made
                // without a Context as its first parameter fails here, before the ChatRouter is
                // looked up.
                val context = parametersHolder.elementAt<Context>(0, Context::class)
                val chatRouter = scope.get(null, ChatRouter::class, null) as ChatRouter
                ContextRouter(context, chatRouter)
            }
            18 -> {
                val auth = scope.get(null, Auth::class, null) as Auth
                val authGateway = ComponentRegistry.component.authGateway()
                val tokenProvider = scope.get(null, FirebaseTokenProvider::class, null) as FirebaseTokenProvider
                val preferences = scope.get(null, UserPreferences::class, null) as UserPreferences
                val sessionManager = scope.get(null, SessionManager2::class, null) as SessionManager2
                // The constructor order here is auth, gateway, token provider, preferences,
                // session manager. The gateway again comes from ComponentRegistry and not from the
                // scope.
                ValidateUserUseCase(auth, authGateway, tokenProvider, preferences, sessionManager)
            }
            19 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                LoadPublicTeamsUseCase(keepSession, teams)
            }
            20 -> {
                // The team id is taken from the first caller parameter before any scope lookup.
                // For example, passing 42L as the only parameter builds a use case bound to team
                // 42, and omitting it fails before Teams is resolved.
                val teamId = parametersHolder.elementAt<Long>(0, Long::class)
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                // The team id is the last constructor argument, after the two scoped dependencies.
                LoadSelectableTeamMembersUseCase(keepSession, teams, teamId)
            }
            21 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                LoadTeamFromMimIdUseCase(keepSession, teams)
            }
            22 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                LoadTeamMembersUseCase(keepSession, teams)
            }
            23 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                LoadTeamsAndAdviceChatsUseCase(keepSession, teams)
            }
            24 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                // LoadTeamUseCase is resolved from the scope and is not one of the types this
                // provider builds, so it has to be registered elsewhere for this branch to work.
                val loadTeam = scope.get(null, LoadTeamUseCase::class, null) as LoadTeamUseCase
                LoadTeamWithTeamMembersUseCase(keepSession, teams, loadTeam)
            }
            25 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val cards = scope.get(null, Cards::class, null) as Cards
                // This is the only branch that uses the Cards backend source.
                NotifyCardSharedToTelneRixUseCase(keepSession, cards)
            }
            26 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                ResolveAdviceUseCase(keepSession, teams)
            }
            27 -> {
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                StartTelneRixUseCase(keepSession, teams)
            }
            28 -> {
                // As with id 17, the Context must be the caller's first parameter. Only the
                // wrapper type differs, with ChatRouterHolder instead of ContextRouter.
                val context = parametersHolder.elementAt<Context>(0, Context::class)
                val chatRouter = scope.get(null, ChatRouter::class, null) as ChatRouter
                ChatRouterHolder(context, chatRouter)
            }
            else -> {
                // The else branch serves every id outside 0 through 28. For example, 29 and -1
                // both return an UnresolveAdviceUseCase, so a wrong id produces this use case
                // silently instead of an error.
                val keepSession = scope.get(null, KeepSessionUseCase::class, null) as KeepSessionUseCase
                val teams = scope.get(null, Teams::class, null) as Teams
                UnresolveAdviceUseCase(keepSession, teams)
            }
        }
    }
}
