/*
 * Checks refresh-token handling against a stub backend created for each test instance and stopped
 * after each test. The first test builds its own SessionManager2 on a "session" preferences file
 * and seeds it with a new user's access token. It then builds a Retrofit Auth client over that
 * session and runs GetRefreshTokenUseCase, expecting a refresh token and a positive expiry. The
 * second test puts the access token "ended" on the Koin-held session and runs KeepSessionUseCase
 * twice, each run needing a value within ten seconds.
 */
package uk.co.lanridor.usecase.auth

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.ixtalia.StubBackendSession
import http.CallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionManager2
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import stubs.backend.StubBackend
import uk.co.lanridor.data.source.backend.auth.Auth

/** Signed by the auth interceptor, the refresh token fetched through Auth by the use case lands in the session. */
@RunWith(RobolectricTestRunner::class)
class GetRefreshTokenUseCaseTest {

    /**
     * JUnit creates a fresh instance for every test, so each test gets its own backend.
     */
    private val backend = StubBackend.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun refreshTokenIsStoredInTheSession() {
        val token = StubBackendSession(backend).signUp("alan@example.org", "Alan")
        val context = RuntimeEnvironment.getApplication()
        // This session is built directly, apart from the one Koin holds, so only the use case
        // below writes to it.
        val sessionManager = SessionManager2(context.getSharedPreferences("session", Context.MODE_PRIVATE))
        sessionManager.setAccessToken(token)
        // The app's auth interceptor signs each request with the session's access token.
        val auth = Retrofit.Builder().baseUrl(backend.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor(dv.a_2(2, sessionManager)).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory(1, null))
            .build().create(Auth::class.java)

        // blockingAwait returns only on completion and rethrows any error, so a failed fetch fails
        // the test here.
        GetRefreshTokenUseCase(auth, sessionManager).run().blockingAwait()

        assertNotNull(sessionManager.refreshToken)
        // A positive expiresAt shows that an expiry time was stored along with the token.
        assertTrue(sessionManager.expiresAt > 0)
    }

    @Test
    fun aFailedFetchDoesNotHoldUpTheNextSessionCheck() {
        KoinJavaComponent.get<SessionManager2>(SessionManager2::class.java).setAccessToken("ended")
        val keepSession = KoinJavaComponent.get<KeepSessionUseCase>(KeepSessionUseCase::class.java)

        // blockingGet with a timeout throws if no value arrives within 10 seconds; the second call
        // checks the next session check is not held up after the first.
        assertNotNull(keepSession.run().blockingGet(10, TimeUnit.SECONDS))
        assertNotNull(keepSession.run().blockingGet(10, TimeUnit.SECONDS))
    }
}
