/*
 * Signs Ada up on a stub backend and records her backend id in preferences. It then edits her
 * biography and sets her status through the Users use cases, reading each back.
 */
package uk.co.lanridor.usecase.users

import android.content.Context
import com.ixtalia.StubBackendSession
import com.ixtalia.preferences.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.usecase.users.UpdateUserStatusParams
import uk.co.lanridor.data.source.backend.users.Users

/** The signed-in user's profile and status through the app's use cases (Users), on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class UserUseCasesTest {

    private val backend = StubBackend.start(0)
    private val stub = StubBackendSession(backend)
    /**
     * Property initializers run in textual order, so the token comes before the id lookup and the
     * session that need it, and all of them run before the init block.
     */
    private val token = stub.signUp("ada@example.org", "Ada")
    private val me = stub.get(token, "api/v5/users/current").getLong("id")
    private val session = stub.appSession(token)
    private val keepSession = stub.keepSession(session)
    private val users = stub.api(session, Users::class.java)

    init {
        Preferences.init(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE))
        Preferences.setUserBackendId(me)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun anEditedProfileIsLoadedBack() {
        val user = LoadUserUseCase(keepSession, users).run(me).blockingGet()

        // copy changes only the biography. The other fields, such as the first name from sign-up,
        // go back unchanged.
        EditUserUseCase(keepSession, users).run(user.copy(biography = "Cardiology registrar")).blockingGet()

        val loaded = LoadUserUseCase(keepSession, users).run(me).blockingGet()
        assertEquals("Ada", loaded.firstName)
        assertEquals("Cardiology registrar", loaded.biography)
    }

    @Test
    fun aNewStatusIsAmongTheStatusesLoaded() {
        UpdateUserStatusUseCase(keepSession, users).run(UpdateUserStatusParams(Availability.ON_CALL, 1.5)).blockingAwait()

        // Called with an empty id list. The result is a map keyed by user id, and the !! below
        // fails the test when Ada's id is absent.
        val statuses = GetUsersStatusesUseCase(keepSession, users).run(emptyList()).blockingGet()

        assertEquals(Availability.ON_CALL, statuses[me]!!.status)
    }
}
