/*
 * Builds the object behind one of a fixed set of dependency definitions: each instance holds an
 * index, and invoke maps it to a single constructor call or value. Most branches get their
 * collaborators by type from the scope passed as the first argument. A few branches read
 * positional values from the ParametersHolder passed as the second argument. Because collaborators
 * are requested by type, branches depend on one another, so every type they ask for must be
 * resolvable from the same scope.
 */
package app.di3

import com.ixtalia.preferences.UserPreferences
import functions.Continuation
import identity.IdentityStore
import models.ModelSource
import org.koin.core.parameter.ParametersHolder
import scheduling.SchedulerProvider
import scope.KoinScope
import session.SessionManager2
import tokens.FirebaseTokenProvider
import uk.co.lanridor.data.source.backend.auth.Auth
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.data.source.backend.chatroom.ChatRoom
import uk.co.lanridor.data.source.backend.hospitals.Hospitals
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.usecase.android.Base64EncodeUseCase
import uk.co.lanridor.usecase.auth.AuthorizeUserUseCase
import uk.co.lanridor.usecase.auth.GetRefreshTokenUseCase
import uk.co.lanridor.usecase.auth.RefreshAccessTokenUseCase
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
import uk.co.lanridor.usecase.common.GetRecentConversationsUseCaseImpl
import uk.co.lanridor.usecase.common.GroupedChatsListDiffUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.common.LoadSelectableModelsUseCase
import uk.co.lanridor.usecase.common.PrepareConversationListUseCase
import uk.co.lanridor.usecase.common.PrepareGroupedConversationsListUseCase
import uk.co.lanridor.usecase.common.UpdatePatientNotesFromLocalUseCase
import uk.co.lanridor.usecase.files.SaveToFileUseCase
import uk.co.lanridor.usecase.gallery.CreateBitmapUseCase
import uk.co.lanridor.usecase.hospital.LoadHospitalWardsUseCase
import uk.co.lanridor.usecase.hospital.LoadHospitalsBeforeLoginUseCase
import uk.co.lanridor.usecase.hospital.LoadHospitalsParams
import uk.co.lanridor.usecase.hospital.LoadHospitalsUseCase
import uk.co.lanridor.usecase.images.CreateImageUseCase
import uk.co.lanridor.usecase.mim.ChatAuthenticateUseCase
import uk.co.lanridor.usecase.mim.ChatConnectUseCase
import uk.co.lanridor.usecase.mim.ChatDisconnectUseCase
import uk.co.lanridor.usecase.mim.LoadConversationsUseCase
import uk.co.lanridor.usecase.mim.ObserveConversationsUseCase
import uk.co.lanridor.usecase.patients.RemovePatientLocalUseCase
import uk.co.lanridor.usecase.patients.UpdatePatientUseCase
import uk.co.lanridor.usecase.teams.LoadSelectableTeamMembersUseCase
import uk.co.lanridor.usecase.teams.LoadTeamsAndAdviceChatsUseCase
import uk.co.lanridor.usecase.users.IsUserADoctorUseCase
import uk.co.lanridor.usecase.users.LoadUsersUseCase
import util.CursorUtil
import app.ui2.UrlUtils

/** Shared body of the Koin definitions; [index] selects which definition is built. */
class KoinDefinitionFactory(val index: Int) : Continuation<KoinScope, ParametersHolder, Any> {
  /**
   * The result is typed Any because the branches return unrelated kinds: use cases, a parameter
   * object at index 25 and a plain path string at index 20. Every index outside 0 to 28, including
   * negative ones, falls through to the else branch, so index 29 or 40 both build
   * CreateImageUseCase.
   */
  override fun invoke(p1: KoinScope, p2: ParametersHolder): Any = when (index) {
    0 -> IsUserADoctorUseCase()
    1 -> {
      // Reads the first positional parameter as the id. Koin's ParametersHolder fails here if the
      // caller supplied no parameters.
      val (id: Long) = p2
      LoadAllPatientAssigneesUseCase(
          p1.get<KeepSessionUseCase>(),
          p1.get<Cards>(),
          id,
      )
    }
    // Receives a context taken from the scope through CursorUtil rather than a type-resolved
    // service. Indexes 20 and 23 obtain it the same way.
    2 -> SaveToFileUseCase(
        CursorUtil.contextOf(p1),
    )
    3 -> GetRecentConversationsUseCaseImpl(
        p1.get<ObserveConversationsUseCase>(),
        p1.get<LoadTeamsAndAdviceChatsUseCase>(),
    )
    4 -> LoadCardDetailsUseCase(
        p1.get<KeepSessionUseCase>(),
        p1.get<Cards>(),
    )
    // Unlike indexes 1 and 28, the Long argument here is fetched from the scope by type, not taken
    // from the caller's parameters.
    5 -> LoadCardsUseCase(
        p1.get<KeepSessionUseCase>(),
        p1.get<Cards>(),
        p1.get<LoadCardsUseCase.Assignee>(),
        p1.get<Long>(),
    )
    6 -> NotifyCardSharedToTeamUseCase(
        p1.get<KeepSessionUseCase>(),
        p1.get<Cards>(),
    )
    7 -> NotifyCardSharedToUserUseCase(
        p1.get<KeepSessionUseCase>(),
        p1.get<Cards>(),
    )
    8 -> ReassignCardUseCase(
        p1.get<KeepSessionUseCase>(),
        p1.get<Cards>(),
    )
    9 -> UrlUtils()
    10 -> UpdateCardUseCase(
        p1.get<KeepSessionUseCase>(),
        p1.get<Cards>(),
    )
    11 -> SaveCardLocalUseCase(
        p1.get<KeepSessionUseCase>(),
        p1.get<UserPreferences>(),
    )
    12 -> RemoveCardLocalUseCase(
        p1.get<KeepSessionUseCase>(),
        p1.get<UserPreferences>(),
    )
    // Needs the card update and local card removal built at indexes 10 and 12, plus the patient
    // update and removal and a scheduler. All of them must be available in the same scope for this
    // branch to build.
    13 -> UpdatePatientNotesFromLocalUseCase(
        p1.get<KeepSessionUseCase>(),
        p1.get<UserPreferences>(),
        p1.get<UpdatePatientUseCase>(),
        p1.get<RemovePatientLocalUseCase>(),
        p1.get<UpdateCardUseCase>(),
        p1.get<RemoveCardLocalUseCase>(),
        p1.get<SchedulerProvider>(),
    )
    14 -> Base64EncodeUseCase()
    15 -> LoadGroupChatFromMimIdUseCase(
        p1.get<KeepSessionUseCase>(),
        p1.get<ChatRoom>(),
    )
    16 -> GroupedChatsListDiffUseCase()
    // Most card, hospital, chat-room and image branches request this as a shared collaborator. It
    // in turn needs token refresh, chat connect, disconnect and authenticate, preferences,
    // scheduling and the session manager.
    17 -> KeepSessionUseCase(
        p1.get<GetRefreshTokenUseCase>(),
        p1.get<RefreshAccessTokenUseCase>(),
        p1.get<UserPreferences>(),
        p1.get<ChatDisconnectUseCase>(),
        p1.get<ChatConnectUseCase>(),
        p1.get<ChatAuthenticateUseCase>(),
        p1.get<SchedulerProvider>(),
        p1.get<SessionManager2>(),
    )
    18 -> LoadSelectableModelsUseCase(
        p1.get<LoadUsersUseCase>(),
        p1.get<LoadSelectableTeamMembersUseCase>(),
        p1.get<LoadAllPatientAssigneesUseCase>(),
        p1.get<ModelSource>(),
    )
    19 -> PrepareConversationListUseCase(
        p1.get<LoadConversationsUseCase>(),
        p1.get<LoadTeamsAndAdviceChatsUseCase>(),
    )
    // Returns the absolute path of the context's files directory, so a request for this definition
    // yields a String rather than a use case.
    20 -> CursorUtil.contextOf(p1).filesDir.absolutePath
    21 -> PrepareGroupedConversationsListUseCase(
        p1.get<LoadConversationsUseCase>(),
        p1.get<LoadTeamsAndAdviceChatsUseCase>(),
    )
    // Delegates to IdentityStore's component instead of calling a constructor, so what is returned
    // is decided there.
    22 -> IdentityStore.component.provideInstance()
    23 -> CreateBitmapUseCase(
        CursorUtil.contextOf(p1),
    )
    24 -> LoadHospitalsBeforeLoginUseCase(
        p1.get<Hospitals>(),
        p1.get<UserPreferences>(),
    )
    25 -> {
      // Destructures three positional parameters strictly in order: page, per-page count, then
      // text. For example, parameters (2, 20, "st") yield LoadHospitalsParams(2, 20, "st").
      // Swapping the first two gives page 20 with 2 per page, because only position matters.
      val (page: Int, perPage: Int, text: String) = p2
      LoadHospitalsParams(
          page,
          perPage,
          text,
      )
    }
    26 -> AuthorizeUserUseCase(
        p1.get<Auth>(),
        p1.get<FirebaseTokenProvider>(),
    )
    27 -> LoadHospitalsUseCase(
        p1.get<KeepSessionUseCase>(),
        p1.get<Hospitals>(),
    )
    28 -> {
      // The hospital id comes from the first positional parameter, so each request can build a
      // ward loader bound to a different hospital.
      val (hospitalId: Long) = p2
      LoadHospitalWardsUseCase(
          p1.get<KeepSessionUseCase>(),
          p1.get<Hospitals>(),
          hospitalId,
      )
    }
    else -> CreateImageUseCase(
        p1.get<KeepSessionUseCase>(),
        p1.get<Images>(),
    )
  }
}
