/*
 * Runs the card-sharing use cases against a stub backend created for each test instance. The
 * property initializers sign up a user and build the app session, KeepSessionUseCase and Cards API
 * from it. They then create one card, in that order, since each value needs the one before. A
 * successful share is shown only by blockingAwait completing without error. The
 * advice-conversation case expects an HttpException carrying 404.
 */
package uk.co.lanridor.usecase.cards

import com.ixtalia.StubBackendSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.StubBackend
import uk.co.lanridor.data.model.usecase.cards.NotifyCardSharedToTeamParams
import uk.co.lanridor.data.model.usecase.cards.NotifyCardSharedToUserParams
import uk.co.lanridor.data.model.usecase.teams.NotifyCardSharedToTelneRixParams
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.usecase.teams.NotifyCardSharedToTelneRixUseCase

/** Sharing a card to a team, a user or an advice conversation (the share use cases), on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CardShareUseCasesTest {

    private val backend = StubBackend.start(0)
    private val stub = StubBackendSession(backend)
    private val token = stub.signUp("share${System.nanoTime()}@example.org", "Ann")
    private val session = stub.appSession(token)
    private val keepSession = stub.keepSession(session)
    private val cards = stub.api(session, Cards::class.java)
    /**
     * The card is created by a raw POST with with_empty_task, not through a use case.
     */
    private val cardId = stub.post(token, "api/v4/cards-multiple-reassign?with_empty_task=true", """{"title":"Bed 4"}""").getLong("id")

    @After
    fun stop() = backend.stop()

    @Test
    fun aCardIsSharedToATeamAndToAUser() {
        val team = stub.post(token, "api/v4/teams", """{"name":"Ward 1"}""").getLong("id")
        // The other user is signed up and their id read from api/v5/users/current with their own
        // token.
        val other = stub.get(stub.signUp("bob${System.nanoTime()}@example.org", "Bob"), "api/v5/users/current").getLong("id")

        NotifyCardSharedToTeamUseCase(keepSession, cards).run(NotifyCardSharedToTeamParams(cardId, team)).blockingAwait()
        NotifyCardSharedToUserUseCase(keepSession, cards).run(NotifyCardSharedToUserParams(cardId, other)).blockingAwait()
    }

    @Test
    fun sharingToAnUnknownAdviceConversationFails() {
        val error = runCatching {
            // 999 is a conversation id that this test never creates.
            NotifyCardSharedToTelneRixUseCase(keepSession, cards).run(NotifyCardSharedToTelneRixParams(cardId, 999)).blockingAwait()
        }.exceptionOrNull()

        // If nothing was thrown, error is null and the cast fails the test.
        assertEquals(404, (error as HttpException).code())
    }
}
