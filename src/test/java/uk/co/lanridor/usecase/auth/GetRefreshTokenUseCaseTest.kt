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
import stubs.backend.StubBackend
import uk.co.lanridor.data.source.backend.auth.Auth

/** The refresh token fetched through Auth by the use case lands in the session manager. */
@RunWith(RobolectricTestRunner::class)
class GetRefreshTokenUseCaseTest {

    private val backend = StubBackend.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun refreshTokenIsStoredInTheSession() {
        val token = StubBackendSession(backend).signUp("alan@example.org", "Alan")
        val auth = Retrofit.Builder().baseUrl(backend.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor {
                it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory(1, null))
            .build().create(Auth::class.java)
        val context = RuntimeEnvironment.getApplication()
        val sessionManager = SessionManager2(context.getSharedPreferences("session", Context.MODE_PRIVATE))

        GetRefreshTokenUseCase(auth, sessionManager).run().blockingAwait()

        assertNotNull(sessionManager.refreshToken)
        assertTrue(sessionManager.expiresAt > 0)
    }
}
