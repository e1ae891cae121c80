/*
 * Runs the pager use cases against a stub backend, through a PagersRepositoryImpl built on a
 * Retrofit client that carries the pager JSON adapters and the signed-up user's token. The result
 * helper starts a use case with a callback that stores its Result, then drains the main looper
 * until that Result arrives or ten seconds pass. The tests create a pager, have a second account
 * hold it and send a conversation to it. They then read the on-call or archived conversations, or
 * check the error Results for an unknown pager and for a stopped server.
 */
package app.pagers.usecase

import android.os.Looper
import app.model2.PagerDM
import app.saver.UseCaseExecutor
import com.ixtalia.StubBackendSession
import com.ixtalia.api.common.adapter.common.PagerJsonAdapter
import com.ixtalia.api.common.adapter.common.PagersJsonAdapter
import com.ixtalia.domain.common.PagerConversationDM
import com.ixtalia.pagers.domain.model.CreatePagerDM
import com.ixtalia.pagers.domain.model.PagerConversationRequestDM
import com.ixtalia.pagers.domain.usecase.CreatePagerUseCase
import com.ixtalia.pagers.domain.usecase.LoadArchivedPagerConversationsUseCase
import com.ixtalia.pagers.domain.usecase.LoadOnCallPagerConversationsUseCase
import com.ixtalia.pagers.domain.usecase.SendAPagerConversationUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import scheduling.SchedulerProvider
import stubs.backend.StubBackend
import uk.co.lanridor.data.pagers.remote.PagerConversationJsonAdapter
import uk.co.lanridor.data.pagers.remote.PagerConversationsJsonAdapter
import uk.co.lanridor.data.pagers.remote.PagerShiftJsonAdapter
import uk.co.lanridor.data.pagers.remote.PagerShiftsJsonAdapter
import uk.co.lanridor.data.pagers.remote.PagingPagerConversationsJsonAdapter
import uk.co.lanridor.data.pagers.remote.PagersApiDS
import uk.co.lanridor.data.pagers.remote.PagersApiService
import uk.co.lanridor.data.pagers.repository.PagersRepositoryImpl
import uk.co.lanridor.data.source.mim.MimRepository

/** Pagers through the use cases the pager screens run (PagersService): their Results, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class PagerUseCasesTest {

    /**
     * These are instance fields and JUnit creates a new instance for each test, so each test gets
     * its own backend and sign-up, and stop() ends that backend afterwards.
     */
    private val backend = StubBackend.start(0)
    private val stub = StubBackendSession(backend)
    private val token = stub.signUp("ada@example.org", "Ada")
    /**
     * Supplies the schedulers that every use case in these tests runs on.
     */
    private val schedulers = SchedulerProvider.getInstance()

    @After
    fun stop() = backend.stop()

    /** The pagers repository as the pagers data component builds it, on the app's common Retrofit (its pager adapters). */
    private fun repository() = PagersRepositoryImpl(
        PagersApiDS(PagersApiService(stub.retrofit(token, PagerJsonAdapter(), PagersJsonAdapter(), PagerShiftJsonAdapter(),
            PagerShiftsJsonAdapter(), PagerConversationJsonAdapter(), PagerConversationsJsonAdapter(), PagingPagerConversationsJsonAdapter()).retrofit)),
        MimRepository()
    )

    /** A second user claims the pager: a page goes to its holder. */
    private fun hold(pagerUuid: String) = StubBackendSession(backend).run { post(signUp("bob@example.org", "Bob"), "api/v4/pagers/$pagerUuid/assign", "{}") }

    /** Runs a use case and waits (main looper running) for the Result it hands to its callback. */
    private fun result(run: ((Any?) -> Any?) -> Unit): Any? {
        var result: Any? = null
        // The lambda stores the Result and returns null only to fit the (Any?) -> Any? callback
        // type; result stays null until the callback fires.
        run { result = it; null }
        val deadline = System.currentTimeMillis() + 10_000
        // Uses a 10 s wall-clock deadline and drains the main looper every 10 ms so Results
        // delivered on it reach the callback. On timeout the helper returns null, and the caller's
        // cast then fails.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun aConversationSentToAPagerIsAmongTheSendersOnCallConversations() {
        val repository = repository()
        // Casting to the Success case makes any other outcome fail the test at once.
        val pager = (result { UseCaseExecutor(repository, schedulers, 8).execute(CreatePagerUseCase.Request(CreatePagerDM("Night registrar", "Bleep 1234")), it) }
            as CreatePagerUseCase.Result.Success).pager
        hold(pager.uuid!!)
        val sent: PagerConversationDM = (result {
            UseCaseExecutor(repository, schedulers, 9).execute(
                SendAPagerConversationUseCase.Request(pager.uuid!!, PagerConversationRequestDM("Chest pain bay 4", "07700900123")), it)
        } as SendAPagerConversationUseCase.Result.Success).pagerConversationDM

        // PagerUseCase(0, ...) hands back a LoadOnCallPagerConversationsUseCase Result here, as
        // the cast requires; its outbound list holds what this user has sent.
        val onCall = (result { PagerUseCase(0, repository, schedulers).execute(it) } as LoadOnCallPagerConversationsUseCase.Result.Success).pagerConversationsDM

        // The outbound list must contain exactly the sent conversation, with the subject that was
        // given and the uuid of the target pager.
        assertEquals(listOf(sent.uuid), onCall.onCallPagerOutboundConversation.map { it.uuid })
        assertEquals("Chest pain bay 4", onCall.onCallPagerOutboundConversation.single().subject)
        assertEquals(pager.uuid, onCall.onCallPagerOutboundConversation.single().pagerUUID)
    }

    @Test
    fun anUnknownPagerIsAnErrorAndAnUnreachableServerAConnectionError() {
        val repository = repository()
        val unknown = result {
            UseCaseExecutor(repository, schedulers, 9).execute(
                SendAPagerConversationUseCase.Request("no-such-pager", PagerConversationRequestDM("Review", "07700900123")), it)
        } as SendAPagerConversationUseCase.Result.ErrorUnknown
        // An unknown pager uuid gets a 404 from the stub, which the use case passes on as
        // ErrorUnknown carrying the Retrofit HttpException.
        assertEquals(404, (unknown.throwable as HttpException).code())

        // With the server stopped, both use cases resolve to their ConnectionError cases;
        // assertSame requires that very instance.
        backend.stop()
        assertSame(LoadOnCallPagerConversationsUseCase.Result.ConnectionError, result { PagerUseCase(0, repository, schedulers).execute(it) })
        assertSame(SendAPagerConversationUseCase.Result.ConnectionError, result {
            UseCaseExecutor(repository, schedulers, 9).execute(SendAPagerConversationUseCase.Request("no-such-pager", PagerConversationRequestDM("Review", "07700900123")), it)
        })
    }

    @Test
    fun anArchivedConversationLeavesTheOnCallOnesForTheArchivedOnes() {
        val repository = repository()
        val pager = (result { UseCaseExecutor(repository, schedulers, 8).execute(CreatePagerUseCase.Request(CreatePagerDM("Night registrar", "Bleep 1234")), it) }
            as CreatePagerUseCase.Result.Success).pager
        hold(pager.uuid!!)
        val sent = (result {
            UseCaseExecutor(repository, schedulers, 9).execute(
                SendAPagerConversationUseCase.Request(pager.uuid!!, PagerConversationRequestDM("Chest pain bay 4", "07700900123")), it)
        } as SendAPagerConversationUseCase.Result.Success).pagerConversationDM
        // Archives through the repository directly, blocking until the call completes, before
        // either list is read.
        repository.archiveAPagerConversation(pager.uuid!!, sent.uuid).blockingAwait()

        // PagerUseCase with 2 answers with an archived-conversations Result, as the cast below
        // requires.
        val archived = result { PagerUseCase(2, repository, schedulers).execute(it) }
        assertEquals(listOf(sent.uuid), (archived as LoadArchivedPagerConversationsUseCase.Result.Success).pagerConversationsDM.map { it.uuid })
        val onCall = (result { PagerUseCase(0, repository, schedulers).execute(it) } as LoadOnCallPagerConversationsUseCase.Result.Success).pagerConversationsDM
        // After archiving, the on-call outbound list is empty, so the conversation moved rather
        // than appearing in both lists.
        assertEquals(emptyList<Any>(), onCall.onCallPagerOutboundConversation)
    }
}
