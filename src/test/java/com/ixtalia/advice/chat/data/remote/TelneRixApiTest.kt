package com.ixtalia.advice.chat.data.remote

import com.ixtalia.StubBackendSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** Asking a public team for advice through TelneRixApi, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class TelneRixApiTest {

    private val backend = StubBackend.start(0)
    private val session = StubBackendSession(backend)

    @After
    fun stop() = backend.stop()

    @Test
    fun startTelneRixOpensAnAdviceChatWithTheTeam() {
        val owner = session.signUp("ada@example.org", "Ada")
        val asker = session.signUp("bob@example.org", "Bob")
        val teamId = session.post(owner, "api/v4/teams", """{"name":"Advice","public_data":{"enabled":true}}""").getLong("id")

        val chat = session.retrofit(asker).create(TelneRixApi::class.java).startTelneRix(teamId).blockingGet()

        assertEquals(2, chat.userIds!!.size)
        assertEquals(session.get(asker, "api/v5/users/current").getLong("id"), chat.requestorId!!.toLong())
    }
}
