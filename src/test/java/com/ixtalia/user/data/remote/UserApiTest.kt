package com.ixtalia.user.data.remote

import com.ixtalia.StubBackendSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** The signed-in user through UserApi, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class UserApiTest {

    private val backend = StubBackend.start(0)
    private val session = StubBackendSession(backend)

    @After
    fun stop() = backend.stop()

    @Test
    fun currentUserIsTheSignedInUser() {
        val token = session.signUp("ada@example.org", "Ada")

        val user = session.retrofit(token).create(UserApi::class.java).getCurrentUser().blockingGet()

        assertEquals("Ada", user.firstName)
        assertEquals("ada@example.org", user.email)
    }
}
