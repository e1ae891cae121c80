/*
 * Declares Koin definition lambdas that each build one object when the container resolves it,
 * pulling constructor arguments from that same container with get<T>(). Most definitions wrap a
 * backend or chat data source, often MimDataSource alongside KeepSessionUseCase, in a use case. A
 * few read parameters supplied at resolution time, and one takes its inputs from the static
 * ComponentRegistry graph instead of Koin. The vals hold no state themselves; every get<T>() needs
 * a matching registered definition, or resolving that object fails at runtime.
 */
package app.di3

import android.app.Activity
import android.content.Context
import model.binding.Binding
import app.chat.gson.ChatEntryUtils
import com.google.android.gms.internal.measurement.j4_2
import com.ixtalia.preferences.UserPreferences
import component.AppComponent
import component.ComponentDependencies
import firebase.FirebaseTokenProvider
import identity.ChatIdentity
import inject.InstanceProvider
import app.chat.direct.ChatNavigator
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import registry.ComponentRegistry
import routing.ChatRouter
import session.SessionManager2
import app.settings.EmptyStateHandler
import uk.co.lanridor.data.source.backend.auth.Auth
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.data.source.backend.login.Login
import uk.co.lanridor.data.source.backend.teams.Teams
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.usecase.auth.RefreshAccessTokenUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.fcm.RefreshFirebaseFCMTokenUseCase
import uk.co.lanridor.usecase.images.UploadImageToShareUseCase
import uk.co.lanridor.usecase.login.LogoutUseCase
import uk.co.lanridor.usecase.mim.ChatAuthenticateUseCase
import uk.co.lanridor.usecase.mim.ChatConnectUseCase
import uk.co.lanridor.usecase.mim.ChatDisconnectUseCase
import uk.co.lanridor.usecase.mim.ChatLogoutUseCase
import uk.co.lanridor.usecase.mim.GetChatEventPublisherUseCase
import uk.co.lanridor.usecase.mim.GetConversationInfoUseCase
import uk.co.lanridor.usecase.mim.GetExistingConversationUseCase
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase
import uk.co.lanridor.usecase.mim.LoadArchivedAdviceConversationsUseCase
import uk.co.lanridor.usecase.mim.LoadAuthenticatedUserUseCase
import uk.co.lanridor.usecase.mim.LoadConversationsUseCase
import uk.co.lanridor.usecase.mim.LoadMessagesUseCase
import uk.co.lanridor.usecase.mim.MarkAsReadUseCase
import uk.co.lanridor.usecase.mim.SendMessageUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithCardUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithPhotoUseCase
import uk.co.lanridor.usecase.mim.SendReplyMessageUseCase
import uk.co.lanridor.usecase.mim.SyncMoreHistoricMessagesUseCase
import uk.co.lanridor.usecase.mim.UpdateChatDisplayNameUseCase

/**
 * Koin definitions.
 * Each lambda is one `single { }` or `factory { }` definition:
 * ModuleDefinitions1 is a single, the rest are factories.
 */
val ModuleDefinitions0: Definition<Any?> = {
    AppComponent(0, get<ComponentDependencies>())
}

// single
val ModuleDefinitions1: Definition<Any?> = {
    androidContext().getSharedPreferences("preferences", Context.MODE_PRIVATE)
}

/**
 * Parameters are destructured by position, so callers must pass an Activity first and then the URL
 * String; a missing or mistyped value fails when this definition is resolved. Only url and the
 * container's UrlUtils are handed to the callback.
 */
val ModuleDefinitions2: Definition<Any?> = { (activity: Activity, url: String) ->
    WebViewClientCallback(url, urlUtils = get<UrlUtils>())
}

/**
 * Asks the container for nothing, so resolving it cannot fail on a missing dependency.
 */
val ModuleDefinitions3: Definition<Any?> = {
    WebChromeClientCallback()
}

/**
 * Skips Koin lookups and reads the component held by ComponentRegistry, casting its dependency to
 * j4_2. The coordinator comes through an InstanceProvider call, while the identity is cast
 * directly. ComponentRegistry must already hold its component before this is resolved, and each
 * cast throws ClassCastException if the graph holds other types.
 */
val ModuleDefinitions4: Definition<Any?> = {
    val graph = ComponentRegistry.component.dependency as j4_2
    Binding(
        viewModelCoordinator = (graph.d as InstanceProvider<*>).get() as ViewModelCoordinator,
        chatIdentity = graph.q as ChatIdentity
    )
}

/**
 * Logout combines Login with KeepSessionUseCase, so both must be registered before this resolves.
 */
val ModuleDefinitions5: Definition<Any?> = {
    LogoutUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        login = get<Login>()
    )
}

/**
 * Authentication needs only MimDataSource, without KeepSessionUseCase, unlike most chat use cases
 * here.
 */
val ModuleDefinitions6: Definition<Any?> = {
    ChatAuthenticateUseCase(
        mimDataSource = get<MimDataSource>()
    )
}

/**
 * Connecting needs only MimDataSource.
 */
val ModuleDefinitions7: Definition<Any?> = {
    ChatConnectUseCase(
        mimDataSource = get<MimDataSource>()
    )
}

/**
 * Disconnecting needs only MimDataSource.
 */
val ModuleDefinitions8: Definition<Any?> = {
    ChatDisconnectUseCase(
        mimDataSource = get<MimDataSource>()
    )
}

/**
 * Chat logout uses MimDataSource alone, while the account logout above goes through Login.
 */
val ModuleDefinitions9: Definition<Any?> = {
    ChatLogoutUseCase(
        mimDataSource = get<MimDataSource>()
    )
}

/**
 * Follows the common pairing of KeepSessionUseCase with MimDataSource, which most message and
 * conversation use cases below repeat.
 */
val ModuleDefinitions10: Definition<Any?> = {
    GetChatEventPublisherUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        mimDataSource = get<MimDataSource>()
    )
}

/**
 * Refreshing the FCM token goes through Login, not the chat data source.
 */
val ModuleDefinitions11: Definition<Any?> = {
    RefreshFirebaseFCMTokenUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        login = get<Login>()
    )
}

val ModuleDefinitions12: Definition<Any?> = {
    GetConversationInfoUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        mimDataSource = get<MimDataSource>()
    )
}

val ModuleDefinitions13: Definition<Any?> = {
    GetExistingConversationUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        mimDataSource = get<MimDataSource>()
    )
}

/**
 * The value returned by androidApplication() is discarded, so the call works only as a check that
 * throws when Koin was started without an Android application; EmptyStateHandler itself gets no
 * arguments.
 */
val ModuleDefinitions14: Definition<Any?> = {
    // Requires the Android application to be available in Koin
    androidApplication()
    EmptyStateHandler()
}

val ModuleDefinitions15: Definition<Any?> = {
    GetLastActivityUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        mimDataSource = get<MimDataSource>()
    )
}

/**
 * Archived conversations come from Teams plus UserPreferences rather than MimDataSource.
 */
val ModuleDefinitions16: Definition<Any?> = {
    LoadArchivedAdviceConversationsUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        teams = get<Teams>(),
        userPreferences = get<UserPreferences>()
    )
}

/**
 * Loading the authenticated user needs only MimDataSource.
 */
val ModuleDefinitions17: Definition<Any?> = {
    LoadAuthenticatedUserUseCase(
        mimDataSource = get<MimDataSource>()
    )
}

val ModuleDefinitions18: Definition<Any?> = {
    LoadConversationsUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        mimDataSource = get<MimDataSource>()
    )
}

/**
 * Besides the usual pair, message loading also needs ChatEntryUtils to be registered.
 */
val ModuleDefinitions19: Definition<Any?> = {
    LoadMessagesUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        mimDataSource = get<MimDataSource>(),
        chatEntryUtils = get<ChatEntryUtils>()
    )
}

/**
 * Marking as read needs only MimDataSource.
 */
val ModuleDefinitions20: Definition<Any?> = {
    MarkAsReadUseCase(
        mimDataSource = get<MimDataSource>()
    )
}

val ModuleDefinitions21: Definition<Any?> = {
    SendMessageUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        mimDataSource = get<MimDataSource>()
    )
}

val ModuleDefinitions22: Definition<Any?> = {
    SendMessageWithCardUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        mimDataSource = get<MimDataSource>()
    )
}

/**
 * Token refresh draws on Auth, SessionManager2 and FirebaseTokenProvider and touches no chat data
 * source.
 */
val ModuleDefinitions23: Definition<Any?> = {
    RefreshAccessTokenUseCase(
        auth = get<Auth>(), sessionManager = get<SessionManager2>(), firebaseTokenProvider = get<FirebaseTokenProvider>()
    )
}

val ModuleDefinitions24: Definition<Any?> = {
    SendMessageWithPhotoUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        mimDataSource = get<MimDataSource>()
    )
}

// factory: one navigator per caller's context
val ModuleDefinitions25: Definition<Any?> = { (context: Context) ->
    ChatNavigator(
        context = context,
        chatRouter = get<ChatRouter>()
    )
}

/**
 * Replies use the same KeepSessionUseCase and MimDataSource pair as plain sends.
 */
val ModuleDefinitions26: Definition<Any?> = {
    SendReplyMessageUseCase(
        keepSessionUseCase = get<KeepSessionUseCase>(),
        mimDataSource = get<MimDataSource>()
    )
}

/**
 * Image upload takes Images and UserPreferences, not the chat data source.
 */
val ModuleDefinitions27: Definition<Any?> = {
    UploadImageToShareUseCase(
        images = get<Images>(),
        userPreferences = get<UserPreferences>()
    )
}

/**
 * Paging older history needs only MimDataSource.
 */
val ModuleDefinitions28: Definition<Any?> = {
    SyncMoreHistoricMessagesUseCase(
        mimDataSource = get<MimDataSource>()
    )
}

/**
 * Renaming the chat display name needs only MimDataSource.
 */
val ModuleDefinitions29: Definition<Any?> = {
    UpdateChatDisplayNameUseCase(
        mimDataSource = get<MimDataSource>()
    )
}
