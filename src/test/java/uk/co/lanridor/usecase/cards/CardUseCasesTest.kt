/*
 * Runs the card, patient, task and undo use cases against a stub backend created for each test
 * instance. Property initializers sign up one user and build the app session, KeepSessionUseCase
 * and Cards API from it. createCard makes a card with a patient for that user through
 * CreateCardUseCase. Each test then works on its own new card: it loads it back, edits the
 * patient, completes and undoes its task, or deletes it. Every use case is run to completion with
 * blockingGet or blockingAwait, so the steps are strictly ordered.
 */
package uk.co.lanridor.usecase.cards

import com.ixtalia.StubBackendSession
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.api.common.model.patient.PatientModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.StubBackend
import uk.co.lanridor.data.model.usecase.cards.CreateCardParams
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.data.source.backend.patients.Patients
import uk.co.lanridor.data.source.backend.tasks.Tasks
import uk.co.lanridor.data.source.backend.undo.Undo
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.patients.LoadPatientUseCase
import uk.co.lanridor.usecase.patients.UpdatePatientUseCase
import uk.co.lanridor.usecase.tasks.UpdateTaskUseCase
import uk.co.lanridor.usecase.undo.UndoUseCase

/** Patient cards, their patients and tasks through the app's use cases (Cards, Patients, Tasks, Undo), on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CardUseCasesTest {

    private val backend = StubBackend.start(0)
    private val stub = StubBackendSession(backend)
    private val token = stub.signUp("ada@example.org", "Ada")
    private val session = stub.appSession(token)
    private val keepSession: KeepSessionUseCase = stub.keepSession(session)
    private val cards = stub.api(session, Cards::class.java)

    @After
    fun stop() = backend.stop()

    /**
     * Builds a card titled "Chest pain" for patient John Doe, reads the current user's id and
     * creates the card through the use case, returning what the backend stored.
     */
    private fun createCard(): CardModel {
        val patient = PatientModel().apply { firstName = "John"; lastName = "Doe" }
        val card = CardModel().apply { title = "Chest pain"; this.patient = patient }
        val me = stub.get(token, "api/v5/users/current").getLong("id")
        // The signed-up user's id goes in the params next to the card.
        return CreateCardUseCase(keepSession, cards).run(CreateCardParams(card, false, me, true)).blockingGet()
    }

    @Test
    fun aCreatedCardIsLoadedWithItsPatientAndEmptyTask() {
        val created = createCard()

        val loaded = LoadCardDetailsUseCase(keepSession, cards).run(created.id).blockingGet()

        assertEquals("Chest pain", loaded.title)
        assertEquals("John", loaded.patient.firstName)
        // The only uncompleted task is the empty one the backend created along with the card.
        assertEquals(1, loaded.uncompletedTasks.size)
    }

    @Test
    fun anUpdatedPatientIsLoadedBack() {
        val patients = stub.api(session, Patients::class.java)
        // The patient is loaded by the patientId on the newly created card.
        val patient = LoadPatientUseCase(keepSession, patients).run(createCard().patientId).blockingGet()

        // The loaded patient is changed in place and sent back whole.
        UpdatePatientUseCase(keepSession, patients).run(patient.apply { bed = "12B" }).blockingGet()

        assertEquals("12B", LoadPatientUseCase(keepSession, patients).run(patient.id).blockingGet().bed)
    }

    @Test
    fun completingATaskCanBeUndone() {
        val card = createCard()
        // single() fails unless the new card has exactly one uncompleted task.
        val task = card.uncompletedTasks.single()

        val result = UpdateTaskUseCase(keepSession, stub.api(session, Tasks::class.java))
            .run(task.apply { isCompleted = true }).blockingGet()
        assertEquals(0, result.tasksRemaining)
        assertTrue(LoadCardDetailsUseCase(keepSession, cards).run(card.id).blockingGet().uncompletedTasks.isEmpty())

        // Undo uses the token from the update result; afterwards the card must have an uncompleted
        // task again.
        UndoUseCase(keepSession, stub.api(session, Undo::class.java)).run(result.undoToken).blockingAwait()

        assertFalse(LoadCardDetailsUseCase(keepSession, cards).run(card.id).blockingGet().uncompletedTasks.isEmpty())
    }

    @Test
    fun aDeletedCardIsNotFound() {
        val card = createCard()

        DeleteCardUseCase(keepSession, cards).run(card.id).blockingGet()

        val error = runCatching { LoadCardDetailsUseCase(keepSession, cards).run(card.id).blockingGet() }.exceptionOrNull()
        // If loading succeeded, error is null and the cast fails the test.
        assertEquals(404, (error as HttpException).code())
    }
}
