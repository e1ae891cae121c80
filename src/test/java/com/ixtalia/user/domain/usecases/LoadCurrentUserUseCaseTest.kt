/*
 * Runs the real use case against a stub backend, which the app reaches through a system property
 * set before the class runs. A single test walks three cases in a fixed order: success, revoked
 * token, then a stopped backend.
 */
package com.ixtalia.user.domain.usecases

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionManager2
import stubs.backend.StubBackend
import uk.co.lanridor.SignedInApp

/** The current user's load as the sign-in and splash run it (the app's Koin API client), and the Results of its failures. */
@RunWith(RobolectricTestRunner::class)
class LoadCurrentUserUseCaseTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }
    }

    /**
     * Starts the use case, then idles the main looper every 10 ms for up to 10 seconds until the
     * callback delivers; if it never does, result!! throws.
     */
    private fun load(): LoadCurrentUserUseCase.Result {
        var result: LoadCurrentUserUseCase.Result? = null
        LoadCurrentUserUseCase().execute { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun theSignedInUserIsLoadedARevokedSessionIsTokenExpiredAndNoServerAConnectionError() {
        val ann = SignedInApp.signUp(backend, "ann-current@example.org", "Ann")

        assertEquals(ann.userId, (load() as LoadCurrentUserUseCase.Result.Success).userDM.id)

        KoinJavaComponent.get<SessionManager2>(SessionManager2::class.java).setAccessToken("revoked")
        assertTrue(load() is LoadCurrentUserUseCase.Result.ErrorTokenExpired)

        // Stopping the backend must come last, as nothing in the class starts it again.
        backend.stop()
        assertTrue(load() is LoadCurrentUserUseCase.Result.ConnectionError)
    }
}
