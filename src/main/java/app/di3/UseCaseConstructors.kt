/*
 * Top-level functions that each build one of the imported chat, session, image or team use cases
 * and return the new instance, typed as that Java class. They keep no state, so every call
 * constructs a fresh object, and nothing is shared between calls beyond the arguments passed in.
 * The Java classes are imported under Java-prefixed aliases, so inside this package a bare
 * use-case name in a call resolves to one of these functions. Each parameter list mirrors its
 * constructor's order, so any change to a constructor's parameters must be made in the matching
 * function here too.
 */
package app.di3

import app.chat.gson.ChatEntryUtils
import com.ixtalia.preferences.UserPreferences
import firebase.FirebaseTokenProvider
import session.SessionManager2
import uk.co.lanridor.data.source.backend.auth.Auth
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.data.source.backend.login.Login
import uk.co.lanridor.data.source.backend.teams.Teams
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.usecase.auth.RefreshAccessTokenUseCase as JavaRefreshAccessTokenUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.images.UploadImageToShareUseCase as JavaUploadImageToShareUseCase
import uk.co.lanridor.usecase.login.LogoutUseCase as JavaLogoutUseCase
import uk.co.lanridor.usecase.mim.ChatAuthenticateUseCase as JavaChatAuthenticateUseCase
import uk.co.lanridor.usecase.mim.ChatConnectUseCase as JavaChatConnectUseCase
import uk.co.lanridor.usecase.mim.ChatDisconnectUseCase as JavaChatDisconnectUseCase
import uk.co.lanridor.usecase.mim.ChatLogoutUseCase as JavaChatLogoutUseCase
import uk.co.lanridor.usecase.mim.GetChatEventPublisherUseCase as JavaGetChatEventPublisherUseCase
import uk.co.lanridor.usecase.mim.GetConversationInfoUseCase as JavaGetConversationInfoUseCase
import uk.co.lanridor.usecase.mim.GetExistingConversationUseCase as JavaGetExistingConversationUseCase
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase as JavaGetLastActivityUseCase
import uk.co.lanridor.usecase.mim.LoadArchivedAdviceConversationsUseCase as JavaLoadArchivedAdviceConversationsUseCase
import uk.co.lanridor.usecase.mim.LoadAuthenticatedUserUseCase as JavaLoadAuthenticatedUserUseCase
import uk.co.lanridor.usecase.mim.LoadConversationsUseCase as JavaLoadConversationsUseCase
import uk.co.lanridor.usecase.mim.LoadMessagesUseCase as JavaLoadMessagesUseCase
import uk.co.lanridor.usecase.mim.MarkAsReadUseCase as JavaMarkAsReadUseCase
import uk.co.lanridor.usecase.mim.SendMessageUseCase as JavaSendMessageUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithCardUseCase as JavaSendMessageWithCardUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithPhotoUseCase as JavaSendMessageWithPhotoUseCase
import uk.co.lanridor.usecase.mim.SendReplyMessageUseCase as JavaSendReplyMessageUseCase
import uk.co.lanridor.usecase.mim.SyncMoreHistoricMessagesUseCase as JavaSyncMoreHistoricMessagesUseCase
import uk.co.lanridor.usecase.mim.UpdateChatDisplayNameUseCase as JavaUpdateChatDisplayNameUseCase

// The use cases the module definitions build by argument name; their constructors are Java (or
// name their parameters otherwise), so each name here hands the same arguments on by position.

fun LogoutUseCase(keepSessionUseCase: KeepSessionUseCase, login: Login) = JavaLogoutUseCase(keepSessionUseCase, login)

/**
 * The connection steps (authenticate, connect, disconnect and logout) take only the chat data
 * source. No KeepSessionUseCase is passed to them, unlike the conversation reads and message sends
 * below.
 */
fun ChatAuthenticateUseCase(mimDataSource: MimDataSource) = JavaChatAuthenticateUseCase(mimDataSource)

fun ChatConnectUseCase(mimDataSource: MimDataSource) = JavaChatConnectUseCase(mimDataSource)

fun ChatDisconnectUseCase(mimDataSource: MimDataSource) = JavaChatDisconnectUseCase(mimDataSource)

fun ChatLogoutUseCase(mimDataSource: MimDataSource) = JavaChatLogoutUseCase(mimDataSource)

/**
 * Where a use case takes both, KeepSessionUseCase comes first and the chat data source second, and
 * they reach the constructor in that same order.
 */
fun GetChatEventPublisherUseCase(keepSessionUseCase: KeepSessionUseCase, mimDataSource: MimDataSource) = JavaGetChatEventPublisherUseCase(keepSessionUseCase, mimDataSource)

fun GetConversationInfoUseCase(keepSessionUseCase: KeepSessionUseCase, mimDataSource: MimDataSource) = JavaGetConversationInfoUseCase(keepSessionUseCase, mimDataSource)

fun GetExistingConversationUseCase(keepSessionUseCase: KeepSessionUseCase, mimDataSource: MimDataSource) = JavaGetExistingConversationUseCase(keepSessionUseCase, mimDataSource)

fun GetLastActivityUseCase(keepSessionUseCase: KeepSessionUseCase, mimDataSource: MimDataSource) = JavaGetLastActivityUseCase(keepSessionUseCase, mimDataSource)

/**
 * The only builder here that takes the teams backend instead of the chat data source; user
 * preferences are passed last, after the session use case.
 */
fun LoadArchivedAdviceConversationsUseCase(keepSessionUseCase: KeepSessionUseCase, teams: Teams, userPreferences: UserPreferences) = JavaLoadArchivedAdviceConversationsUseCase(keepSessionUseCase, teams, userPreferences)

fun LoadAuthenticatedUserUseCase(mimDataSource: MimDataSource) = JavaLoadAuthenticatedUserUseCase(mimDataSource)

fun LoadConversationsUseCase(keepSessionUseCase: KeepSessionUseCase, mimDataSource: MimDataSource) = JavaLoadConversationsUseCase(keepSessionUseCase, mimDataSource)

/**
 * Adds the chat entry utilities as a third argument, after the session use case and the chat data
 * source.
 */
fun LoadMessagesUseCase(keepSessionUseCase: KeepSessionUseCase, mimDataSource: MimDataSource, chatEntryUtils: ChatEntryUtils) = JavaLoadMessagesUseCase(keepSessionUseCase, mimDataSource, chatEntryUtils)

fun MarkAsReadUseCase(mimDataSource: MimDataSource) = JavaMarkAsReadUseCase(mimDataSource)

fun SendMessageUseCase(keepSessionUseCase: KeepSessionUseCase, mimDataSource: MimDataSource) = JavaSendMessageUseCase(keepSessionUseCase, mimDataSource)

fun SendMessageWithCardUseCase(keepSessionUseCase: KeepSessionUseCase, mimDataSource: MimDataSource) = JavaSendMessageWithCardUseCase(keepSessionUseCase, mimDataSource)

/**
 * Built from the auth backend, the session manager and the Firebase token provider, in that order,
 * with no KeepSessionUseCase.
 */
fun RefreshAccessTokenUseCase(auth: Auth, sessionManager: SessionManager2, firebaseTokenProvider: FirebaseTokenProvider) = JavaRefreshAccessTokenUseCase(auth, sessionManager, firebaseTokenProvider)

fun SendMessageWithPhotoUseCase(keepSessionUseCase: KeepSessionUseCase, mimDataSource: MimDataSource) = JavaSendMessageWithPhotoUseCase(keepSessionUseCase, mimDataSource)

fun SendReplyMessageUseCase(keepSessionUseCase: KeepSessionUseCase, mimDataSource: MimDataSource) = JavaSendReplyMessageUseCase(keepSessionUseCase, mimDataSource)

/**
 * Takes the images backend and user preferences only; neither the session use case nor the chat
 * data source is passed.
 */
fun UploadImageToShareUseCase(images: Images, userPreferences: UserPreferences) = JavaUploadImageToShareUseCase(images, userPreferences)

fun SyncMoreHistoricMessagesUseCase(mimDataSource: MimDataSource) = JavaSyncMoreHistoricMessagesUseCase(mimDataSource)

/**
 * Like the sync builder above, it takes only the chat data source.
 */
fun UpdateChatDisplayNameUseCase(mimDataSource: MimDataSource) = JavaUpdateChatDisplayNameUseCase(mimDataSource)
