/*
 * Serves as one indexed function object: invoke switches on the constructor's index to pick a
 * single behaviour, either a small callback over its argument or a Koin module body that fills the
 * Module passed in. Indices 0 to 21 cast p1 to a context, navigation destination, view, composer,
 * error, list, pair or listing and return a value derived from it, or build a new object. Indices
 * 22 to 28, and every other index, cast p1 to Module and add definitions. Each definition names a
 * scope qualifier, a primary type, an optional name, a numbered definition object from the
 * imported definition classes, and Kind.Factory or Kind.Singleton. Index 25 hands its module to
 * useCaseModule, and no state beyond index is kept between calls.
 */
package app.di2

import app.chat.direct.ChatNavigator as DirectChatNavigator
import app.settings.EmptyStateHandler
import app.affiliation.AffiliationSelectionModel
import app.analytics.FirebaseAnalyticsEvents
import app.authorizationcode.AuthorizationCodeViewModel
import app.chat.background.ChatImageSharer
import app.chat.gson.ChatEntryUtils
import app.chat.presenter2.ContextHolder
import app.chat.ui.ChatNavigator
import app.chats.InboxViewModel
import app.editteam.EditTeamViewModel
import app.forum.edit.EditTeamViewModel as ForumEditTeamViewModel
import app.gallery.GalleryViewModel
import app.gallery.SaveImageScheduler
import app.interests.InterestSelectionPresenter
import app.pager2.ConversationSearchViewModel
import app.pager2.PagerViewModel
import app.roles.ui.RoleSearchController
import app.tracking.EventTracker
import app.ui2.UrlUtils
import app.ui3.ImageUtil
import onboarding.OnboardingViewModel
import team.intent.EditTeamIntentFactory
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Resources
import android.view.View
import androidx.compose.runtime.Composer
import com.ixtalia.advice.chat.domain.usecase.StartTelneRixUseCase.Result.Success as StartTelneRixSuccess
import com.ixtalia.domain.common.AvatarDM
import com.ixtalia.domain.common.TokenResponseDM
import com.ixtalia.search.domain.common.Listing
import com.ixtalia.user.domain.usecases.CreateUserUseCase.Result.Success as CreateUserSuccess
import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase.Result.Success as LoadCurrentUserSuccess
import com.ixtalia.user.domain.usecases.UpdateUserUseCase.Result.Success as UpdateUserSuccess
import com.ixtalia.user.domain.usecases.UploadAvatarUseCase.Result.Success as UploadAvatarSuccess
import com.squareup.picasso.d0_2
import java.io.InterruptedIOException
import java.lang.ref.WeakReference
import java.net.SocketException
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import cache.CacheManager
import carddata.CardRepository
import chatlist.BackgroundChatListUseCase
import clock.TimeProvider
import config.AppConfig
import uk.co.lanridor.common.lifecycle.AppLifecycleObserver
import app.network2.ConnectivityMonitor
import conversations.ConversationMapper
import core.CoreDefinitions
import definitions.ChatDefinitions
import app.di3.KoinDefinitionFactory as CommonDefinitions
import app.di3.DefinitionDispatcher as DataDefinitions
import app.di3.DefinitionFactory2
import app.di3.KoinDefinitionProvider as TeamDefinitions
import app.di3.DefinitionFactory as UserDefinitions
import di.KoinQualifiers
import dispatchers.DispatcherProvider
import app.model2.NewTelneRixDM
import app.model2.UserDM
import featureflags.FeatureFlags
import files.FileShareUseCase
import formatting.DateFormatter
import hospitaldata.HospitalRepository
import hospitals.HospitalMapper
import imageloading.ImageLoader
import items.ItemStatus
import logging.AppLogger
import model.binding.Binding
import network.ApiClient
import notifications.PushNotifier
import patientdata.PatientRepository
import platform.TelevisionPlatformStyle
import platform.TouchPlatformStyle
import prefs.PreferencesStore
import roles.RoleMapper
import schedulers.SchedulerProvider
import search.SearchMapper
import session.SessionReader
import session.SessionWriter
import settings.SettingsRepository
import settings.SettingsUseCase
import tokens.TokenStore
import app.provider.CompositionLocals
import app.sync.ChatsViewModel as UserMapper // the key UserDefinitions(14) builds: the video call screen's view model
import app.util2.applyFactoryDefinition
import app.util2.applyOtherDefinition
import serialization.register
import validation.InputValidator
import viewmodel.ViewModelHost
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.view.GalleryFeedItem
import uk.co.lanridor.data.repositories.image.ImageRepository
import uk.co.lanridor.data.source.branch.BranchComponent
import uk.co.lanridor.data.source.local.ForwardDatabase
import uk.co.lanridor.data.source.local.dao.ImageDAO
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.data.source.nps.WootricViewer
import uk.co.lanridor.usecase.android.Base64DecodeUseCase
import uk.co.lanridor.usecase.android.Base64EncodeUseCase
import uk.co.lanridor.usecase.auth.AuthorizeUserUseCase
import uk.co.lanridor.usecase.auth.GetRefreshTokenUseCase
import uk.co.lanridor.usecase.auth.RefreshAccessTokenUseCase
import uk.co.lanridor.usecase.auth.SsoAuthorizeUserUseCase
import uk.co.lanridor.usecase.auth.ValidateUserUseCase
import uk.co.lanridor.usecase.cards.CreateCardUseCase
import uk.co.lanridor.usecase.cards.DeleteCardUseCase
import uk.co.lanridor.usecase.cards.LoadAllPatientAssigneesUseCase
import uk.co.lanridor.usecase.cards.LoadCardDetailsUseCase
import uk.co.lanridor.usecase.cards.LoadCardsUseCase
import uk.co.lanridor.usecase.cards.NotifyCardSharedToTeamUseCase
import uk.co.lanridor.usecase.cards.NotifyCardSharedToUserUseCase
import uk.co.lanridor.usecase.cards.ReassignCardUseCase
import uk.co.lanridor.usecase.cards.RemoveCardLocalUseCase
import uk.co.lanridor.usecase.cards.SaveCardLocalUseCase
import uk.co.lanridor.usecase.cards.UpdateCardUseCase
import uk.co.lanridor.usecase.chatroom.LoadGroupChatFromMimIdUseCase
import uk.co.lanridor.usecase.common.GroupedChatsListDiffUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.common.LoadSelectableModelsUseCase
import uk.co.lanridor.usecase.common.PrepareConversationListUseCase
import uk.co.lanridor.usecase.common.PrepareGroupedConversationsListUseCase
import uk.co.lanridor.usecase.common.UpdatePatientNotesFromLocalUseCase
import uk.co.lanridor.usecase.fcm.RefreshFirebaseFCMTokenUseCase
import uk.co.lanridor.usecase.files.SaveToFileUseCase
import uk.co.lanridor.usecase.forums.CreateForumUseCase
import uk.co.lanridor.usecase.gallery.CreateBitmapUseCase
import uk.co.lanridor.usecase.hospital.LoadHospitalWardsUseCase
import uk.co.lanridor.usecase.hospital.LoadHospitalsBeforeLoginUseCase
import uk.co.lanridor.usecase.hospital.LoadHospitalsParams
import uk.co.lanridor.usecase.hospital.LoadHospitalsUseCase
import uk.co.lanridor.usecase.images.CreateImageUseCase
import uk.co.lanridor.usecase.images.DownloadImageUseCase
import uk.co.lanridor.usecase.images.LoadImagesUseCase
import uk.co.lanridor.usecase.images.NotifyChatImageSharedToTeamUseCase
import uk.co.lanridor.usecase.images.NotifyChatImageSharedToUserUseCase
import uk.co.lanridor.usecase.images.SendChatImageToEmailUseCase
import uk.co.lanridor.usecase.images.SendImageWithoutIdToEmailUseCase
import uk.co.lanridor.usecase.images.UpdateImageTitleUseCase
import uk.co.lanridor.usecase.images.UpdateImageUseCase
import uk.co.lanridor.usecase.images.UploadImageToShareUseCase
import uk.co.lanridor.usecase.login.LogoutUseCase
import uk.co.lanridor.usecase.logout.DeleteAllGalleryImagesFromLocalCacheUseCase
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
import uk.co.lanridor.usecase.mim.ObserveConversationsUseCase
import uk.co.lanridor.usecase.mim.ObserveMimConnectionStatusUseCase
import uk.co.lanridor.usecase.mim.ResendPendingChatMessages
import uk.co.lanridor.usecase.mim.SendMessageUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithCardUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithPhotoUseCase
import uk.co.lanridor.usecase.mim.SendReplyMessageUseCase
import uk.co.lanridor.usecase.mim.SyncMoreHistoricMessagesUseCase
import uk.co.lanridor.usecase.mim.UpdateChatDisplayNameUseCase
import uk.co.lanridor.usecase.mim.UpdateMessageWithPhotoUseCase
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
import uk.co.lanridor.usecase.users.LoadUserUseCase
import uk.co.lanridor.usecase.users.LoadUsersFromUsersHospitalUseCase
import uk.co.lanridor.usecase.users.LoadUsersListLoadingUseCase
import uk.co.lanridor.usecase.users.LoadUsersUseCase
import uk.co.lanridor.usecase.users.SaveUsersSettingsUseCase
import uk.co.lanridor.usecase.users.UpdateUserStatusUseCase
import uk.co.lanridor.usecase.users.redesigned.RedesignedLoadUserTeamsUseCase

// One function object whose behaviour is picked by index: Koin module bodies and small callbacks.
class KoinModuleLambda(val index: Int) : (Any?) -> Any? {

  /**
   * Registers the use cases, all as Kind.Factory entries except LoadHospitalsParams, which is the
   * one Kind.Singleton. Each entry ties one class to the numbered definition object that builds
   * it; for example, a request for CreateCardUseCase is served by DataDefinitions(0). invoke
   * reaches this through index 25, and its Unit result is what invoke returns there. The block
   * comments group entries by area only: each entry is keyed by its own class, so moving one
   * between groups changes nothing.
   */
  private fun useCaseModule(module: Module): Unit {
      // Scope qualifier for the first entries; later entries call KoinQualifiers.scopeQualifier()
      // again for the same argument slot of BeanDefinition.
      val qualifier = KoinQualifiers.scopeQualifier()
      // kindFactory marks every entry in this function but one; kindSingleton is used only for
      // LoadHospitalsParams further down.
      val kindFactory = Kind.Factory
      val kindSingleton = Kind.Singleton
      /*Base64UseCase*/
      applyFactoryDefinition(BeanDefinition(qualifier, Base64DecodeUseCase::class, null, UserDefinitions(19), kindFactory), module).also {
          // Wraps the returned instance factory together with its module in Koin's KoinDefinition,
          // the holder that Koin's bind and option extensions take.
          KoinDefinition(module, it)
      }
      // Encode and decode come from different definition classes, CommonDefinitions(14) versus
      // UserDefinitions(19). The numbers are not ordered by area, so find a builder by class and
      // number rather than by its position in this list.
      applyFactoryDefinition(BeanDefinition(qualifier, Base64EncodeUseCase::class, null, CommonDefinitions(14), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*AuthUseCase*/
      applyFactoryDefinition(BeanDefinition(qualifier, AuthorizeUserUseCase::class, null, CommonDefinitions(26), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      // Built by DefinitionFactory2(8), a definition class imported without an alias. The image
      // use cases use the neighbouring numbers of that class.
      applyFactoryDefinition(BeanDefinition(qualifier, GetRefreshTokenUseCase::class, null, DefinitionFactory2(8), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      // Sits with the auth entries but is built by ChatDefinitions(11). Definition classes do not
      // follow the comment groups, so ChatDefinitions numbers are spread over several areas.
      applyFactoryDefinition(BeanDefinition(qualifier, RefreshFirebaseFCMTokenUseCase::class, null, ChatDefinitions(11), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(qualifier, RefreshAccessTokenUseCase::class, null, ChatDefinitions(23), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(qualifier, SsoAuthorizeUserUseCase::class, null, TeamDefinitions(5), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      // From here on, each entry calls KoinQualifiers.scopeQualifier() inline instead of reusing
      // qualifier. Both values go into the scope-qualifier argument, so the entries share a scope
      // whenever the two calls return equal qualifiers.
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), ValidateUserUseCase::class, null, TeamDefinitions(18), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*CardsUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), CreateCardUseCase::class, null, DataDefinitions(0), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), DeleteCardUseCase::class, null, DataDefinitions(12), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadAllPatientAssigneesUseCase::class, null, CommonDefinitions(1), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadCardDetailsUseCase::class, null, CommonDefinitions(4), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadCardsUseCase::class, null, CommonDefinitions(5), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), NotifyCardSharedToTeamUseCase::class, null, CommonDefinitions(6), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), NotifyCardSharedToUserUseCase::class, null, CommonDefinitions(7), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), ReassignCardUseCase::class, null, CommonDefinitions(8), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UpdateCardUseCase::class, null, CommonDefinitions(10), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), SaveCardLocalUseCase::class, null, CommonDefinitions(11), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), RemoveCardLocalUseCase::class, null, CommonDefinitions(12), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*CommonUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UpdatePatientNotesFromLocalUseCase::class, null, CommonDefinitions(13), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadGroupChatFromMimIdUseCase::class, null, CommonDefinitions(15), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), GroupedChatsListDiffUseCase::class, null, CommonDefinitions(16), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), KeepSessionUseCase::class, null, CommonDefinitions(17), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadSelectableModelsUseCase::class, null, CommonDefinitions(18), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), PrepareConversationListUseCase::class, null, CommonDefinitions(19), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), PrepareGroupedConversationsListUseCase::class, null, CommonDefinitions(21), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), BackgroundChatListUseCase::class, null, CommonDefinitions(22), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*CreateBitmapUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), CreateBitmapUseCase::class, null, CommonDefinitions(23), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*HospitalUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadHospitalsBeforeLoginUseCase::class, null, CommonDefinitions(24), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      // Unlike the other entries, this one does not go through applyFactoryDefinition. It is
      // wrapped in Koin's SingleInstanceFactory, which creates the instance on the first request
      // and returns that same object afterwards. Every holder of LoadHospitalsParams therefore
      // sees one object, and any state it carries is shared among all of them.
      BeanDefinition(KoinQualifiers.scopeQualifier(), LoadHospitalsParams::class, null, CommonDefinitions(25), kindSingleton).let { definition ->
          SingleInstanceFactory(definition).also {
              // The register extension comes from the serialization package import and adds the
              // factory to the module. The factory has to be in the module before Koin loads it;
              // otherwise a request for LoadHospitalsParams would find no definition.
              module.register(it)
              KoinDefinition(module, it)
          }
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadHospitalsUseCase::class, null, CommonDefinitions(27), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadHospitalWardsUseCase::class, null, CommonDefinitions(28), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*ImageUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), CreateImageUseCase::class, null, CommonDefinitions(29), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), DownloadImageUseCase::class, null, DefinitionFactory2(0), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadImagesUseCase::class, null, DefinitionFactory2(2), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), NotifyChatImageSharedToTeamUseCase::class, null, DefinitionFactory2(3), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), NotifyChatImageSharedToUserUseCase::class, null, DefinitionFactory2(4), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), SendChatImageToEmailUseCase::class, null, DefinitionFactory2(5), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), SendImageWithoutIdToEmailUseCase::class, null, DefinitionFactory2(6), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UpdateImageTitleUseCase::class, null, DefinitionFactory2(7), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UpdateImageUseCase::class, null, DefinitionFactory2(9), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      // The gallery cache cleanup use case comes from the logout package and
      // UpdateMessageWithPhotoUseCase from the mim package. Both are registered here with the
      // image entries and built by DefinitionFactory2 10 and 11.
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), DeleteAllGalleryImagesFromLocalCacheUseCase::class, null, DefinitionFactory2(10), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UpdateMessageWithPhotoUseCase::class, null, DefinitionFactory2(11), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*LoginUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), Binding::class, null, ChatDefinitions(4), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LogoutUseCase::class, null, ChatDefinitions(5), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*ChatUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), ChatAuthenticateUseCase::class, null, ChatDefinitions(6), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), ChatConnectUseCase::class, null, ChatDefinitions(7), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), ChatDisconnectUseCase::class, null, ChatDefinitions(8), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), ChatLogoutUseCase::class, null, ChatDefinitions(9), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), GetChatEventPublisherUseCase::class, null, ChatDefinitions(10), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), GetConversationInfoUseCase::class, null, ChatDefinitions(12), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), GetExistingConversationUseCase::class, null, ChatDefinitions(13), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), GetLastActivityUseCase::class, null, ChatDefinitions(15), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadArchivedAdviceConversationsUseCase::class, null, ChatDefinitions(16), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadAuthenticatedUserUseCase::class, null, ChatDefinitions(17), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadConversationsUseCase::class, null, ChatDefinitions(18), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadMessagesUseCase::class, null, ChatDefinitions(19), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), MarkAsReadUseCase::class, null, ChatDefinitions(20), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), SendMessageUseCase::class, null, ChatDefinitions(21), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), SendMessageWithCardUseCase::class, null, ChatDefinitions(22), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), SendMessageWithPhotoUseCase::class, null, ChatDefinitions(24), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), SendReplyMessageUseCase::class, null, ChatDefinitions(26), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UploadImageToShareUseCase::class, null, ChatDefinitions(27), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), SyncMoreHistoricMessagesUseCase::class, null, ChatDefinitions(28), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UpdateChatDisplayNameUseCase::class, null, ChatDefinitions(29), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      // The last three chat entries move on to TeamDefinitions 0 to 2, so numbering restarts with
      // a new definition class while the group stays the same.
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), ResendPendingChatMessages::class, null, TeamDefinitions(0), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), ObserveMimConnectionStatusUseCase::class, null, TeamDefinitions(1), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), ObserveConversationsUseCase::class, null, TeamDefinitions(2), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*PatientsUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadPatientUseCase::class, null, TeamDefinitions(3), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UpdatePatientUseCase::class, null, TeamDefinitions(4), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), SavePatientLocalUseCase::class, null, TeamDefinitions(7), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), RemovePatientLocalUseCase::class, null, TeamDefinitions(8), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*SearchUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), PrepareGroupedSearchConversationListUseCase::class, null, TeamDefinitions(9), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*TasksUseCases*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UpdateTaskUseCase::class, null, TeamDefinitions(10), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*TeamsUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), AcceptAdviceUseCase::class, null, TeamDefinitions(11), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), CreateTeamUseCase::class, null, TeamDefinitions(12), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadTelneRixUseCase::class, null, TeamDefinitions(13), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadPublicTeamsFromUsersHospitalUseCase::class, null, TeamDefinitions(14), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadPublicTeamsFullDirectoryUseCase::class, null, TeamDefinitions(15), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadPublicTeamUseCase::class, null, TeamDefinitions(16), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadPublicTeamsUseCase::class, null, TeamDefinitions(19), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadSelectableTeamMembersUseCase::class, null, TeamDefinitions(20), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadTeamFromMimIdUseCase::class, null, TeamDefinitions(21), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadTeamMembersUseCase::class, null, TeamDefinitions(22), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadTeamsAndAdviceChatsUseCase::class, null, TeamDefinitions(23), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadTeamWithTeamMembersUseCase::class, null, TeamDefinitions(24), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), NotifyCardSharedToTelneRixUseCase::class, null, TeamDefinitions(25), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), ResolveAdviceUseCase::class, null, TeamDefinitions(26), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), StartTelneRixUseCase::class, null, TeamDefinitions(27), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UnresolveAdviceUseCase::class, null, TeamDefinitions(29), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UpdateTeamUseCase::class, null, DataDefinitions(1), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UpdateTeamUserPreferencesUseCase::class, null, DataDefinitions(2), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*ForumUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), CreateForumUseCase::class, null, DataDefinitions(3), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*UndoUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UndoUseCase::class, null, DataDefinitions(4), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*UsersUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), RedesignedLoadUserTeamsUseCase::class, null, DataDefinitions(5), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), EditUserUseCase::class, null, DataDefinitions(6), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), GetUsersStatusesUseCase::class, null, DataDefinitions(7), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadRolesUseCase::class, null, DataDefinitions(8), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadTeamsUseCase::class, null, DataDefinitions(10), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadTeamUseCase::class, null, DataDefinitions(11), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadUsersFromUsersHospitalUseCase::class, null, UserDefinitions(20), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadUsersListLoadingUseCase::class, null, UserDefinitions(21), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadUsersUseCase::class, null, UserDefinitions(22), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadUserUseCase::class, null, UserDefinitions(23), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), SaveUsersSettingsUseCase::class, null, UserDefinitions(24), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), UpdateUserStatusUseCase::class, null, UserDefinitions(25), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadSpecialitiesUseCase::class, null, UserDefinitions(26), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadAffiliationsUseCase::class, null, UserDefinitions(27), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), LoadInterestsUseCase::class, null, UserDefinitions(29), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      // IsUserADoctorUseCase closes the user group but takes CommonDefinitions(0), the first
      // number of that class.
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), IsUserADoctorUseCase::class, null, CommonDefinitions(0), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      /*FilesUseCase*/
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), SaveToFileUseCase::class, null, CommonDefinitions(2), kindFactory), module).also {
          KoinDefinition(module, it)
      }
      applyFactoryDefinition(BeanDefinition(KoinQualifiers.scopeQualifier(), FileShareUseCase::class, null, CommonDefinitions(3), kindFactory), module).also {
          KoinDefinition(module, it)
      }
  }

    /**
     * Casts p1 to whatever the chosen branch needs, so a wrong argument type throws
     * ClassCastException. A null argument also throws in every branch that casts to a non-null
     * type; only 1, 11, 13 and 17 accept null, because 13 casts to Throwable? and the others never
     * read p1.
     */
    override fun invoke(p1: Any?): Any? {
        // index is fixed at construction, so an instance always takes the same branch; callers
        // choose the behaviour by the index they construct with.
        return when (index) {
            // Unwraps one layer of ContextWrapper. An Activity, which extends ContextWrapper,
            // gives its base context, while a Context that is not a wrapper gives null. Calling
            // again on each result walks down the chain until null marks the innermost context.
            0 -> {
                val context = p1 as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            // Builds a fresh NavigatorViewModel on every call; p1 is ignored.
            1 -> NavigatorViewModel()
            // Steps up one level in the navigation hierarchy, to the graph holding the
            // destination. The root graph has no parent, so repeated calls end at null.
            2 -> (p1 as androidx.navigation.NavDestination).parent
            // Steps down instead: for a GalleryViewModelGroup it looks up the node whose id equals
            // the group's start destination id. Any other destination yields null, as does a null
            // from findNode.
            3 -> {
                val node = p1 as androidx.navigation.NavDestination
                if (node is GalleryViewModelGroup) node.findNode(node.startDestinationId) else null
            }
            // Walks up the view tree by one step. A ViewGroup parent is a View and is returned.
            // The top view's parent is the window's ViewParent, which is not a View, so the result
            // is null there, and also for a detached view whose parent is null.
            4 -> {
                val parent = (p1 as View).parent
                if (parent is View) parent else null
            }
            // Reads the tag a view stores under R.id.nav_controller_view_tag. The tag may hold the
            // navigator directly or through a WeakReference, and a cleared reference gives null.
            // Any other tag value, including no tag, gives null too. A WeakReference holding
            // another type would throw at the cast to ViewNavigator?.
            5 -> {
                val tag = (p1 as View).getTag(R.id.nav_controller_view_tag)
                when (tag) {
                    is WeakReference<*> -> tag.get() as ViewNavigator?
                    is ViewNavigator -> tag
                    else -> null
                }
            }
            // Indices 6 to 9 wrap a loaded value in its use case's Success result. Index 6 takes
            // the TokenResponseDM from user creation, 7 and 8 a UserDM, and 9 an AvatarDM. Each
            // cast throws on null or on a wrong type.
            6 -> CreateUserSuccess(p1 as TokenResponseDM)
            7 -> LoadCurrentUserSuccess(p1 as UserDM)
            8 -> UpdateUserSuccess(p1 as UserDM)
            9 -> UploadAvatarSuccess(p1 as AvatarDM)
            // Picks the platform style during composition from the device's features. The result
            // is one of two shared instances read from their companions, so every caller on one
            // device gets the same style object.
            10 -> {
                val composer = p1 as Composer
                // The value the call returns for CompositionLocals.context is cast to Context, so
                // anything else there throws before the feature check.
                val context = androidx.compose.runtime.b_2.p(composer, CompositionLocals.context) as Context
                // Leanback is the system feature of TV devices
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    TouchPlatformStyle.instance
                } else {
                    TelevisionPlatformStyle.instance
                }
            }
            // No-op callback: any argument, null included, yields Unit.
            11 -> Unit
            // True for any status whose code is not 2 and false only for code 2; for example, code
            // 0 or 3 gives true.
            12 -> (p1 as ItemStatus).code != 2
            // Error callback that logs three kinds of interruption or socket failure under the
            // LanriDor tag. The checks are exclusive and run in order.
            // java.net.SocketTimeoutException extends InterruptedIOException, so it logs the Io
            // interrupted message, while a plain SocketException reaches the third branch. Null
            // and every other Throwable fall through with nothing logged.
            13 -> {
                val e = p1 as Throwable?
                if (e is InterruptedException) {
                    AppLogger.log("LanriDor", "RxErrorHanlder: Thread interrupted")
                } else if (e is InterruptedIOException) {
                    AppLogger.log("LanriDor", "RxErrorHanlder: Io interrupted")
                } else if (e is SocketException) {
                    AppLogger.log("LanriDor", "RxErrorHanlder: Socket error")
                }
                // Returns Unit whether or not anything was logged, so a caller cannot tell a
                // logged error from an ignored one.
                Unit
            }
            // p1 must be a non-null NewTelneRixDM or the cast throws.
            14 -> StartTelneRixSuccess(p1 as NewTelneRixDM)
            // Counts the selected thumbnails in a gallery feed list and ignores other item kinds.
            // For a list of a selected thumbnail, an unselected thumbnail and a non-thumbnail item
            // the count is 1, and an empty list gives 0.
            15 -> (p1 as List<*>).count { it is GalleryFeedItem.Thumbnail && it.isSelected }
            // Returns the second element of a Pair as a String, and the first element is never
            // read. A null or non-String second element throws at the cast.
            16 -> (p1 as Pair<*, *>).second as String
            // New host view model on each call; p1 is ignored.
            17 -> ViewModelHost.HostViewModel()
            // Indices 18 and 20 both read a Listing's id, and 19 and 21 both read its items, so
            // each pair returns the same value for the same argument.
            18 -> (p1 as Listing<*>).id
            19 -> (p1 as Listing<*>).items
            20 -> (p1 as Listing<*>).id
            21 -> (p1 as Listing<*>).items
            // Settings and session module. PreferencesStore, SettingsRepository and
            // SharedPreferences are Kind.Singleton, so one of each exists per container, while the
            // settings use case and the session reader and writer are factories. Koin resolves a
            // definition's dependencies when the instance is created, not when it is declared, so
            // the order of entries here does not limit which may depend on which.
            22 -> {
                val module = p1 as Module
                val qualifier = KoinQualifiers.scopeQualifier()
                val kindSingleton = Kind.Singleton
                val kindFactory = Kind.Factory
                // CoreDefinitions is used only in this branch, for its numbers 28 and 29.
                applyOtherDefinition(BeanDefinition(qualifier, PreferencesStore::class, null, CoreDefinitions(28), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, SettingsRepository::class, null, CoreDefinitions(29), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                // The settings use case and the session entries are numbered from ChatDefinitions
                // 0 to 3, the same class that builds the chat use cases.
                applyFactoryDefinition(BeanDefinition(qualifier, SettingsUseCase::class, null, ChatDefinitions(0), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                // Any entry that asks for SharedPreferences by type gets this single instance.
                // Another unnamed SharedPreferences declaration under the same scope qualifier
                // would use the same key.
                applyOtherDefinition(BeanDefinition(qualifier, SharedPreferences::class, null, ChatDefinitions(1), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, SessionReader::class, null, ChatDefinitions(2), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, SessionWriter::class, null, ChatDefinitions(3), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                Unit
            }
            23 -> {
                // The view models and helpers first are factories, rebuilt for each injection. The entries from
                // ApiClient onward that use Kind.Singleton are shared by every holder in the
                // container.
                val module = p1 as Module
                val qualifier = KoinQualifiers.scopeQualifier()
                val kindFactory = Kind.Factory
                val kindSingleton = Kind.Singleton
                // Screen view models and presenters come first. The authorization code and
                // onboarding view models use DataDefinitions 16 and 27; the gallery, both
                // edit-team and inbox view models use UserDefinitions 8 and 11 to 13.
                applyFactoryDefinition(BeanDefinition(qualifier, AuthorizationCodeViewModel::class, null, DataDefinitions(16), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, OnboardingViewModel::class, null, DataDefinitions(27), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, GalleryViewModel::class, null, UserDefinitions(8), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                // Two different classes named EditTeamViewModel are registered: the forum one
                // through the ForumEditTeamViewModel alias, and the editteam one below. They are
                // distinct types and so distinct keys, and a caller gets whichever one its import
                // names.
                applyFactoryDefinition(BeanDefinition(qualifier, ForumEditTeamViewModel::class, null, UserDefinitions(11), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, EditTeamViewModel::class, null, UserDefinitions(12), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, InboxViewModel::class, null, UserDefinitions(13), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                // UserMapper is an import alias, so this entry is keyed by the app.sync class it
                // points to, and callers must request that class.
                applyFactoryDefinition(BeanDefinition(qualifier, UserMapper::class, null, UserDefinitions(14), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, HospitalMapper::class, null, UserDefinitions(15), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, ConversationMapper::class, null, UserDefinitions(16), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, AffiliationSelectionModel::class, null, UserDefinitions(17), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                // After this presenter comes the ConversationSearchViewModel entry, written with
                // Koin's DSL instead of a BeanDefinition. It passes no
                // KoinQualifiers.scopeQualifier(), so it goes to the scope the DSL assigns. Its
                // get call resolves GetRecentConversationsUseCase only when a view model is
                // created, so a missing definition shows up then, not while this module is built.
                applyFactoryDefinition(BeanDefinition(qualifier, InterestSelectionPresenter::class, null, DataDefinitions(17), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                // The conversation search screen's view model, over the recent conversations use case.
                module.factory { ConversationSearchViewModel(get<usecase.GetRecentConversationsUseCase>()) }
                applyFactoryDefinition(BeanDefinition(qualifier, RoleSearchController::class, null, DataDefinitions(18), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, PagerViewModel::class, null, DataDefinitions(19), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, RoleMapper::class, null, DataDefinitions(20), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                // From ConnectivityMonitor through MimDataSource, entries are Kind.Singleton,
                // built by DataDefinitions 21 to 29 except 27, which is OnboardingViewModel. Koin
                // creates such an instance on its first request and returns it to every later one.
                applyOtherDefinition(BeanDefinition(qualifier, ConnectivityMonitor::class, null, DataDefinitions(21), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, ChatEntryUtils::class, null, DataDefinitions(22), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, WootricViewer::class, null, DataDefinitions(23), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, FirebaseAnalyticsEvents::class, null, DataDefinitions(24), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, PushNotifier::class, null, DataDefinitions(25), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, ImageRepository::class, null, DataDefinitions(26), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, ChatImageSharer::class, null, DataDefinitions(28), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, MimDataSource::class, null, DataDefinitions(29), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                // Network client, cache, token store, Resources and feature flags are singletons
                // from UserDefinitions 0 to 4. Resources is the Android type itself, so any
                // request for Resources by type in this scope gets this one instance.
                applyOtherDefinition(BeanDefinition(qualifier, ApiClient::class, null, UserDefinitions(0), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, CacheManager::class, null, UserDefinitions(1), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, TokenStore::class, null, UserDefinitions(2), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, Resources::class, null, UserDefinitions(3), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, FeatureFlags::class, null, UserDefinitions(4), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                // ImageUtil and SaveImageScheduler are factories among the singletons, so each
                // request builds a new one.
                applyFactoryDefinition(BeanDefinition(qualifier, ImageUtil::class, null, UserDefinitions(5), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, SaveImageScheduler::class, null, UserDefinitions(6), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                // A String keyed by the name versionName: callers must ask with that
                // StringQualifier, because a lookup for String without a name does not match it.
                // The applicationDirectoryName String under index 26 has the same type under
                // another name, and only the names keep the two apart. As a factory,
                // UserDefinitions(7) runs on each request.
                applyFactoryDefinition(BeanDefinition(qualifier, String::class, StringQualifier("versionName"), UserDefinitions(7), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                // AppLifecycleObserver is a singleton from UserDefinitions(9), so every class that
                // injects it shares one observer; UserDefinitions(8) is the gallery view model
                // above.
                applyOtherDefinition(BeanDefinition(qualifier, AppLifecycleObserver::class, null, UserDefinitions(9), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                // SearchMapper closes this branch as a factory from UserDefinitions(10).
                applyFactoryDefinition(BeanDefinition(qualifier, SearchMapper::class, null, UserDefinitions(10), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                Unit
            }
            24 -> {
                // The entries here are singletons, so every use case works against the same
                // instance. The navigators are the factories here (the direct chat and team ones
                // are built on each caller's context).
                val module = p1 as Module
                // One scope qualifier covers all seven entries in this branch.
                val qualifier = KoinQualifiers.scopeQualifier()
                val kindSingleton = Kind.Singleton
                val kindFactory = Kind.Factory
                // DirectChatNavigator is the app.chat.direct class, and ChatNavigator further down
                // is the app.chat.ui one. Both are factories with different types, so a caller
                // gets whichever class it names.
                applyFactoryDefinition(BeanDefinition(qualifier, DirectChatNavigator::class, null, ChatDefinitions(25), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                // ContextHolder is a singleton from TeamDefinitions(6), so whatever state it holds
                // is shared by every class that injects it.
                applyOtherDefinition(BeanDefinition(qualifier, ContextHolder::class, null, TeamDefinitions(6), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                // The card, patient and hospital repositories are singletons. A factory use case
                // from useCaseModule is rebuilt on each request, but if it asks for one of these
                // repositories it always gets the same instance.
                applyOtherDefinition(BeanDefinition(qualifier, CardRepository::class, null, TeamDefinitions(17), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, PatientRepository::class, null, TeamDefinitions(28), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, HospitalRepository::class, null, DataDefinitions(9), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                // EditTeamIntentFactory and ChatNavigator are factories from DataDefinitions 14
                // and 15.
                applyFactoryDefinition(BeanDefinition(qualifier, EditTeamIntentFactory::class, null, DataDefinitions(14), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, ChatNavigator::class, null, DataDefinitions(15), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                Unit
            }
            // Index 25 passes the module to useCaseModule, whose Unit becomes invoke's result.
            25 -> useCaseModule(p1 as Module)
            // Utilities module, all Kind.Factory: dispatcher and scheduler providers, URL helpers,
            // the application directory name, a named background coroutine scope and the
            // empty-state handler.
            26 -> {
                val module = p1 as Module
                val qualifier = KoinQualifiers.scopeQualifier()
                val kindFactory = Kind.Factory
                applyFactoryDefinition(BeanDefinition(qualifier, DispatcherProvider::class, null, UserDefinitions(28), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, UrlUtils::class, null, CommonDefinitions(9), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                // Named String built by CommonDefinitions(20); a caller must request it with
                // StringQualifier applicationDirectoryName.
                applyFactoryDefinition(BeanDefinition(qualifier, String::class, StringQualifier("applicationDirectoryName"), CommonDefinitions(20), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, SchedulerProvider::class, null, DefinitionFactory2(1), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                // The CoroutineScope is reachable only by the name backgroundCoroutineScope. As a
                // Kind.Factory entry, DefinitionFactory2(12) runs for each request, so two
                // injections receive separate scope objects unless that definition returns the
                // same one each time.
                applyFactoryDefinition(BeanDefinition(qualifier, CoroutineScope::class, StringQualifier("backgroundCoroutineScope"), DefinitionFactory2(12), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, EmptyStateHandler::class, null, ChatDefinitions(14), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                Unit
            }
            // Four Kind.Singleton entries built by DefinitionFactory2 13 to 16; d0_2 is imported
            // from the com.squareup.picasso package.
            27 -> {
                val module = p1 as Module
                val qualifier = KoinQualifiers.scopeQualifier()
                val kindSingleton = Kind.Singleton
                applyOtherDefinition(BeanDefinition(qualifier, d0_2::class, null, DefinitionFactory2(13), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, BranchComponent::class, null, DefinitionFactory2(14), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, EventTracker::class, null, DefinitionFactory2(15), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                // One ImageLoader per container, shared by every class that injects it.
                applyOtherDefinition(BeanDefinition(qualifier, ImageLoader::class, null, DefinitionFactory2(16), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                Unit
            }
            // InputValidator and DateFormatter are factories from DefinitionFactory2 17 and 18,
            // while TimeProvider is a singleton from 19, so all time reads go through one provider
            // instance.
            28 -> {
                val module = p1 as Module
                val qualifier = KoinQualifiers.scopeQualifier()
                val kindFactory = Kind.Factory
                val kindSingleton = Kind.Singleton
                applyFactoryDefinition(BeanDefinition(qualifier, InputValidator::class, null, DefinitionFactory2(17), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyFactoryDefinition(BeanDefinition(qualifier, DateFormatter::class, null, DefinitionFactory2(18), kindFactory), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, TimeProvider::class, null, DefinitionFactory2(19), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                Unit
            }
            else -> {
                // Reached for index 29 and for every index not matched above, negative ones
                // included. It still casts p1 to Module, so an unexpected index with a non-module
                // argument throws ClassCastException.
                val module = p1 as Module
                val qualifier = KoinQualifiers.scopeQualifier()
                val kindSingleton = Kind.Singleton
                // The database and ImageDAO are both singletons from DefinitionFactory2 21 and 22,
                // so every class that uses images shares one database and one DAO object.
                applyOtherDefinition(BeanDefinition(qualifier, ForwardDatabase::class, null, DefinitionFactory2(21), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                applyOtherDefinition(BeanDefinition(qualifier, ImageDAO::class, null, DefinitionFactory2(22), kindSingleton), module).also {
                    KoinDefinition(module, it)
                }
                Unit
            }
        }
    }

}
