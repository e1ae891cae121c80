/*
 * Runs a user search through SearchClient against the stub backend with the search JSON adapters
 * plugged into Moshi. It also checks, without any backend, that a result's key chooses the class
 * of the parsed result.
 */
package com.ixtalia.search.data.remote

import com.ixtalia.StubBackendSession
import com.ixtalia.search.data.model.SearchResultTeamAM
import com.ixtalia.search.data.model.SearchResultUserAM
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** Search through SearchClient and the search read adapters, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SearchClientTest {

    private val backend = StubBackend.start(0)
    private val session = StubBackendSession(backend)

    @After
    fun stop() = backend.stop()

    @Test
    fun searchUsersFindsAnotherUserByName() {
        session.signUp("ada@example.org", "Ada")
        val token = session.signUp("bob@example.org", "Bob")
        // Signed in as the second user, who searches for the first; the three search adapters go
        // to Moshi ahead of reflection.
        val retrofit = session.retrofit(token, SearchResultJsonAdapter(), SearchResultsJsonAdapter(), SearchResultWrapperJsonAdapter())

        // execute runs synchronously, and body() is null for an error status, which the !! turns
        // into a test failure.
        val page = SearchClient(retrofit).searchUsers(1, "Ada", true).execute().body()!!

        val user = page.searchResults.single() as SearchResultUserAM
        assertEquals("Ada", user.firstName)
        // With a single match there is no further page.
        assertEquals(false, page.hasNextPage)
    }

    @Test
    fun searchResultKeyPicksTheResultType() {
        // The key TEAM_MEMBER_OF selects the team result type, and the numeric id comes through as
        // a Long.
        val json = JSONObject("""{"key":"TEAM_MEMBER_OF","id":7,"uuid":"u-7","name":"Ward 7"}""")

        val team = SearchResultJsonAdapter.parseResult(json)

        assertTrue(team is SearchResultTeamAM)
        assertEquals(7L, team!!.id)
    }
}
