/*
 * Checks that a refresh token from signing in can be exchanged through the app's remote source for
 * a new access token the backend accepts.
 */
package com.ixtalia.auth.data.remote

import com.ixtalia.StubBackendSession
import com.ixtalia.auth.domain.model.RefreshAccessTokenRequestDM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** Refreshing the access token through RefreshAccessTokenRemoteSource (RefreshAccessTokenApi). */
@RunWith(RobolectricTestRunner::class)
class RefreshAccessTokenRemoteSourceTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own backend, and
     * stop shuts it down afterwards.
     */
    private val backend = StubBackend.start(0)
    private val session = StubBackendSession(backend)

    @After
    fun stop() = backend.stop()

    @Test
    fun refreshGivesANewAccessTokenThatWorks() {
        // Sign-up only makes the user exist; the refresh token comes from signing in again with
        // code and validate for that same email.
        session.signUp("ada@example.org", "Ada")
        session.post(null, "api/v4/auth", """{"email":"ada@example.org"}""")
        val signIn = session.post(
            null, "api/v4/auth/validate", """{"authorization_code":"${backend.authorizationCode("ada@example.org")}"}"""
        )
        val source = RefreshAccessTokenRemoteSource(RefreshAccessTokenRemoteSource(session.retrofit("").retrofit))

        // blockingGet waits for the single to finish, so the assertions run on its result.
        val refreshed = source.refreshAccessToken(RefreshAccessTokenRequestDM(signIn.getString("refresh_token"), null)).blockingGet()

        // The new token must differ from the sign-in token and must also authorise reading the
        // current user, whose first name shows it belongs to the same account.
        assertNotEquals(signIn.getString("access_token"), refreshed.accessToken)
        assertEquals("Ada", session.get(refreshed.accessToken, "api/v5/users/current").getString("first_name"))
    }
}
