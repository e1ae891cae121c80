package com.ixtalia.search.data.remote

import com.ixtalia.search.data.model.SearchResultTeamAM
import com.ixtalia.search.data.model.SearchResultUserAM
import com.squareup.moshi.Moshi
import k20.q0_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.StubBackend

/** Search through SearchClient and the search read adapters, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SearchClientTest {

    private lateinit var backend: StubBackend
    private val http = OkHttpClient()

    @Before
    fun start() {
        backend = StubBackend.start(0)
    }

    @After
    fun stop() {
        backend.stop()
    }

    /** Signs a new user up the way the app does (code, validate, create) and gives its access token. */
    private fun signUp(email: String, firstName: String): String {
        post("api/v4/auth", """{"email":"$email"}""")
        val creation = post("api/v4/auth/validate", """{"authorization_code":"${backend.authorizationCode(email)}"}""")
        val session = post(
            "api/v5/users", """{"first_name":"$firstName","last_name":"Tester","hospital_id":1}""",
            "x-user-creation-token" to creation.getString("user_creation_token")
        )
        return session.getString("access_token")
    }

    private fun post(path: String, body: String, header: Pair<String, String>? = null): JSONObject {
        val request = Request.Builder().url(backend.baseUrl() + path)
            .post(body.toRequestBody("application/json".toMediaType()))
            .apply { header?.let { header(it.first, it.second) } }
            .build()
        return http.newCall(request).execute().use { JSONObject(it.body!!.string().ifEmpty { "{}" }) }
    }

    private fun client(token: String): SearchClient {
        val moshi = Moshi.Builder()
            .add(SearchResultJsonAdapter())
            .add(SearchResultsJsonAdapter())
            .add(SearchResultWrapperJsonAdapter())
            .build()
        val authorised = http.newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl()).client(authorised)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        return SearchClient(q0_2(retrofit))
    }

    @Test
    fun searchUsersFindsAnotherUserByName() {
        signUp("ada@example.org", "Ada")
        val token = signUp("bob@example.org", "Bob")

        val page = client(token).searchUsers(1, "Ada", true).execute().body()!!

        val user = page.searchResults.single() as SearchResultUserAM
        assertEquals("Ada", user.firstName)
        assertEquals(false, page.hasNextPage)
    }

    @Test
    fun searchResultKeyPicksTheResultType() {
        val json = JSONObject("""{"key":"TEAM_MEMBER_OF","id":7,"uuid":"u-7","name":"Ward 7"}""")

        val team = SearchResultJsonAdapter.parseResult(json)

        assertTrue(team is SearchResultTeamAM)
        assertEquals(7L, team!!.id)
    }
}
