package com.ixtalia.team.data.remote

import com.ixtalia.StubBackendSession
import com.ixtalia.api.common.model.UpdateTeamAM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** Teams through TeamApiProvider (TeamInvitationApi and TeamApi), against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class TeamApiProviderTest {

    private val backend = StubBackend.start(0)
    private val session = StubBackendSession(backend)

    @After
    fun stop() = backend.stop()

    @Test
    fun anInvitedUserJoinsTheTeamWithTheInvitationToken() {
        val owner = session.signUp("ada@example.org", "Ada")
        val guest = session.signUp("bob@example.org", "Bob")
        val teamId = session.post(owner, "api/v4/teams", """{"name":"Ward 7"}""").getLong("id")

        val invitation = TeamApiProvider(session.retrofit(owner), 0).fetchInvitation(teamId).blockingGet()
        TeamApiProvider(session.retrofit(guest), 0).joinTeam(invitation.token).blockingAwait()

        assertEquals(2, session.get(guest, "api/v4/teams/$teamId").getJSONArray("user_ids").length())
    }

    @Test
    fun updateTeamRenamesTheTeam() {
        val owner = session.signUp("ada@example.org", "Ada")
        val teamId = session.post(owner, "api/v4/teams", """{"name":"Ward 7"}""").getLong("id")
        val teamApi = TeamApiProvider(session.retrofit(owner), 1).api.value as TeamApi

        val team = teamApi.updateTeam(teamId, UpdateTeamAM("Ward 8", null, null, null, null, null)).blockingGet()

        assertEquals("Ward 8", team.name)
        assertEquals("Ward 8", session.get(owner, "api/v4/teams/$teamId").getString("name"))
    }
}
