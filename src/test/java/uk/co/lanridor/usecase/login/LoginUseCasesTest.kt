/*
 * Signs a user up on the stub backend, refreshes the push token, and logs out through the same
 * session and Login API. It then expects a second refresh to be rejected with HTTP 401.
 */
package uk.co.lanridor.usecase.login

import com.ixtalia.StubBackendSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.StubBackend
import uk.co.lanridor.data.source.backend.login.Login
import uk.co.lanridor.usecase.fcm.RefreshFirebaseFCMTokenUseCase

/** The signed-in session's push token and logout (Login), through the app's use cases, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class LoginUseCasesTest {

    private val backend = StubBackend.start(0)
    private val stub = StubBackendSession(backend)

    @After
    fun stop() = backend.stop()

    @Test
    fun thePushTokenIsRefreshedUntilLogout() {
        val session = stub.appSession(stub.signUp("ada@example.org", "Ada"))
        val keepSession = stub.keepSession(session)
        val login = stub.api(session, Login::class.java)
        val refresh = RefreshFirebaseFCMTokenUseCase(keepSession, login)

        refresh.run("fcm-1").blockingAwait()
        LogoutUseCase(keepSession, login).run().blockingAwait()

        // runCatching turns the failure into a value. If the refresh succeeds, error is null and
        // the cast below throws, so the test fails either way.
        val error = runCatching { refresh.run("fcm-2").blockingAwait() }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
    }
}
