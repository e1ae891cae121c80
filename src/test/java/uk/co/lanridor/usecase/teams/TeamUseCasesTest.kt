/*
 * Each test signs users up on its own stub backend, and each User holds its own session and its
 * own Teams and ChatRoom APIs. Teams are made through CreateTeamUseCase or a raw POST. They are
 * then read back by id, by chat id and as a chat room, and used in an advice request that Bob
 * starts, Ada resolves and Bob accepts.
 */
package uk.co.lanridor.usecase.teams

import com.ixtalia.StubBackendSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.StubBackend
import uk.co.lanridor.data.model.ui.GroupChatType
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.chat.advice.AdviceModel
import uk.co.lanridor.data.model.usecase.teams.AcceptAdviceParams
import uk.co.lanridor.data.model.usecase.teams.LoadTelneRixParams
import uk.co.lanridor.data.model.usecase.teams.ResolveAdviceParams
import uk.co.lanridor.data.source.backend.chatroom.ChatRoom
import uk.co.lanridor.data.source.backend.teams.Teams
import uk.co.lanridor.usecase.chatroom.LoadGroupChatFromMimIdUseCase
import uk.co.lanridor.usecase.chatroom.LoadGroupChatParams

/** Teams, advice conversations and chat rooms through the app's use cases (Teams, ChatRoom), on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class TeamUseCasesTest {

    private val backend = StubBackend.start(0)
    private val stub = StubBackendSession(backend)

    @After
    fun stop() = backend.stop()

    /**
     * Inner, so it can use the test's stub. Its properties are set up in order, so the token
     * exists before the id lookup and the session that use it.
     */
    private inner class User(email: String, name: String) {
        val token = stub.signUp(email, name)
        val id = stub.get(token, "api/v5/users/current").getLong("id")
        private val session = stub.appSession(token)
        val keepSession = stub.keepSession(session)
        val teams: Teams = stub.api(session, Teams::class.java)
        val chatRoom: ChatRoom = stub.api(session, ChatRoom::class.java)
    }

    /**
     * Names the team Ward 7 with the owner as its only listed user. blockingGet returns the
     * TeamModel the backend sent back, with its id and chat id.
     */
    private fun createTeam(owner: User): TeamModel = CreateTeamUseCase(owner.keepSession, owner.teams)
        .run(TeamModel().apply { name = "Ward 7"; userIds = setOf(owner.id) }).blockingGet()

    @Test
    fun aCreatedTeamIsLoadedByIdAndByItsChatId() {
        val ada = User("ada@example.org", "Ada")
        val team = createTeam(ada)

        assertEquals("Ward 7", LoadTeamUseCase(ada.keepSession, ada.teams).run(team.id).blockingGet().name)
        assertEquals(team.id, LoadTeamFromMimIdUseCase(ada.keepSession, ada.teams).run(team.mimConversationId).blockingGet().id)
    }

    @Test
    fun aTeamsChatRoomIsTheTeamAndAnUnknownRoomIsNotFound() {
        val ada = User("ada@example.org", "Ada")
        val team = createTeam(ada)
        val useCase = LoadGroupChatFromMimIdUseCase(ada.keepSession, ada.chatRoom)

        val room = useCase.run(LoadGroupChatParams(team.mimConversationId)).blockingGet()
        assertEquals(GroupChatType.TEAM, room.type)
        assertEquals("Ward 7", (room.model as TeamModel).name)

        // An unknown room id must give HTTP 404. With no error, error is null and the cast fails
        // the test.
        val error = runCatching { useCase.run(LoadGroupChatParams("no-such-room")).blockingGet() }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun anAdviceRequestIsResolvedByTheTeamAndItsRequestorAcceptsThat() {
        val ada = User("ada@example.org", "Ada")
        val bob = User("bob@example.org", "Bob")
        // The raw POST sets public_data.enabled to true, which the TeamModel built in createTeam
        // does not carry. Bob is not named in the body.
        val teamId = stub.post(ada.token, "api/v4/teams", """{"name":"Advice","public_data":{"enabled":true}}""").getLong("id")

        // Runs start, resolve and accept in that order. Bob starts the advice as requestor, Ada
        // resolves it on the team's side, and Bob accepts the resolution.
        val advice = StartTelneRixUseCase(bob.keepSession, bob.teams).run(teamId).blockingGet()
        ResolveAdviceUseCase(ada.keepSession, ada.teams).run(ResolveAdviceParams(teamId, advice.id)).blockingAwait()
        AcceptAdviceUseCase(bob.keepSession, bob.teams).run(AcceptAdviceParams(teamId, advice.id)).blockingAwait()

        val loaded: AdviceModel = LoadTelneRixUseCase(bob.keepSession, bob.teams).run(LoadTelneRixParams(teamId, advice.id)).blockingGet()
        assertEquals(bob.id, loaded.requestorId)
        // Matches the enabled flag in the public_data sent when the team was posted.
        assertTrue(loaded.resolvedByPublicTeam)
        // The advice's own chat id, loaded with ADVICE as the embed type, gives an
        // advice-conversation room rather than a team.
        val room = LoadGroupChatFromMimIdUseCase(bob.keepSession, bob.chatRoom)
            .run(LoadGroupChatParams(advice.mimConversationId, LoadGroupChatParams.EmbedDataType.ADVICE)).blockingGet()
        assertEquals(GroupChatType.ADVICE_CONVERSATION, room.type)
    }
}
