/*
 * Checks the user data source over real HTTP: a Retrofit client with Moshi for JSON and an
 * interceptor that adds the bearer token talks to a fresh stub backend for each test instance. The
 * test first gets a user creation token through the auth endpoints and creates the user. It then
 * stores the returned access token in the field the interceptor reads, updates the user and loads
 * the user back.
 */
package com.ixtalia.user.data.remote

import app.model2.HospitalSummary
import app.model2.RoleDM
import app.model2.SpecialityDM
import app.model2.UserDM
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import http.CallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.ixtalia.StubBackendSession
import stubs.backend.StubBackend

/** The user data source the app's use cases call, against the stub backend: create, update, load. */
@RunWith(RobolectricTestRunner::class)
class UserRemoteDataSourceTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own backend, stopped after
     * it.
     */
    private val backend = StubBackend.start(0)
    private val session = StubBackendSession(backend)
    /**
     * Null until the user is created; the interceptor reads it on each request, so setting it
     * later authenticates every call after that.
     */
    private var token: String? = null

    @After
    fun stop() = backend.stop()

    private fun dataSource(): UserRemoteDataSource {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // With no token the request goes out unchanged; header replaces any Authorization
            // value already set.
            chain.proceed(token?.let { request.newBuilder().header("Authorization", "Bearer $it").build() } ?: request)
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl()).client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(CallAdapterFactory(1, null))
            .build()
        // koinApplication builds a standalone Koin that is not started globally, so this scope
        // cannot clash with the app's own Koin.
        val scope = koinApplication { modules(module { single { retrofit.create(UserApi::class.java) } }) }
            .koin.createScope("user", named("user"))
        // The calls read the API through a wrapped, scope-built instance, as the app hands it on.
        return UserRemoteDataSource(UserRemoteDataSource(scope))
    }

    @Test
    fun createdUserIsUpdatedAndLoadedBack() {
        val email = "grace@example.org"
        // The two auth calls go without a token; the validation code comes from the stub backend
        // for this email.
        session.post(null, "api/v4/auth", """{"email":"$email"}""")
        val creationToken = session.post(
            null, "api/v4/auth/validate", """{"authorization_code":"${backend.authorizationCode(email)}"}"""
        ).getString("user_creation_token")
        val users = dataSource()

        val created = users.createUser(
            UserDM(email = email, firstName = "Grace", lastName = "Hopper", hospitalId = 1, hospital = HospitalSummary(1, ""),
                role = RoleDM(id = 1), speciality = SpecialityDM(id = 1)),
            creationToken
        ).blockingGet()
        token = created.accessToken
        val current = users.loadCurrentUser().blockingGet()
        // copy keeps every other loaded field, so only the biography changes.
        users.updateUser(current.copy(biography = "Cardiology registrar")).blockingGet()
        val loaded = users.loadCurrentUser().blockingGet()

        // First and last name come from the create call and the biography from the update, so both
        // writes persisted.
        assertEquals("Grace", loaded.firstName)
        assertEquals("Hopper", loaded.lastName)
        assertEquals("Cardiology registrar", loaded.biography)
    }
}
