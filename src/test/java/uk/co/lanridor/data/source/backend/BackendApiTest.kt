package uk.co.lanridor.data.source.backend

import http.CallAdapterFactory
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.ixtalia.api.common.model.CreatePagerAM
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import uk.co.lanridor.data.pagers.remote.PagersApiService
import stubs.backend.StubBackend
import uk.co.lanridor.data.source.backend.auth.Auth
import uk.co.lanridor.data.source.backend.auth.AuthRequest
import uk.co.lanridor.data.source.backend.auth.ValidateRequest
import uk.co.lanridor.data.source.backend.hospitals.Hospitals
import uk.co.lanridor.data.source.backend.login.Login
import uk.co.lanridor.data.source.backend.login.RefreshFCMToken
import uk.co.lanridor.data.source.backend.login.TokenResponse
import uk.co.lanridor.data.source.backend.undo.Undo

/** The backend Retrofit interfaces against the stub backend: what they send is what it answers. */
@RunWith(RobolectricTestRunner::class)
class BackendApiTest {

    private lateinit var server: StubBackend
    private var accessToken: String? = null

    @Before
    fun start() {
        server = StubBackend.start(0)
    }

    @After
    fun stop() = server.stop()

    private fun retrofit(converter: Converter.Factory = GsonConverterFactory.create()): Retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val token = accessToken
            chain.proceed(if (token == null) chain.request() else
                chain.request().newBuilder().header(Urls.HEADER_AUTHORIZATION, "Bearer $token").build())
        }.build())
        .addConverterFactory(converter)
        .addCallAdapterFactory(CallAdapterFactory(1, null))
        .build()

    private fun signIn(email: String) {
        val auth = retrofit().create(Auth::class.java)
        auth.auth(AuthRequest(email, "fcm-1")).blockingAwait()
        val tokens = auth.validate(ValidateRequest(server.authorizationCode(email), "fcm-1")).blockingGet()
        assertEquals(false, tokens.isUser_exists)
        // A first sign-in gives a creation token; signing up with it gives the session.
        val signUp = Request.Builder().url(server.baseUrl() + "api/v5/users")
            .header("x-user-creation-token", tokens.user_creation_token)
            .post("""{"first_name":"A","last_name":"B","hospital_id":1}""".toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(signUp).execute().use { response ->
            accessToken = Gson().fromJson(response.body!!.string(), TokenResponse::class.java).access_token
        }
    }

    @Test
    fun theEmailedCodeSignsInAndAWrongOneIsRefused() {
        signIn("ann@example.org")
        assertTrue(accessToken!!.isNotEmpty())

        val error = runCatching {
            retrofit().create(Auth::class.java).validate(ValidateRequest("000000", "fcm-2")).blockingGet()
        }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
    }

    @Test
    fun anUnknownUndoTokenIsNotFound() {
        signIn("bob@example.org")
        val error = runCatching { retrofit().create(Undo::class.java).putUndo("nope").blockingAwait() }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun aCreatedPagerComesBackAndArchivingAnUnknownConversationIsNotFound() {
        signIn("cat@example.org")
        val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        val pagers = PagersApiService(retrofit(MoshiConverterFactory.create(moshi)))

        val pager = pagers.createPager(CreatePagerAM("Night registrar", "Bleep 1234")).blockingGet()
        assertEquals("Night registrar", pager.name)

        val error = runCatching { pagers.archiveAPagerConversation(pager.uuid!!, "nope").blockingAwait() }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun hospitalsAndTheirWardsAreListedBeforeSignIn() {
        val hospitals = retrofit().create(Hospitals::class.java)

        val page = hospitals.get(0, 40, null, null, null).blockingGet()
        assertEquals(page.total_count, page.results.size)
        val wards = hospitals.get(page.results[0].id, 0, 40, null).blockingGet()
        assertTrue(wards.results.isNotEmpty())
    }

    @Test
    fun afterLogoutTheSessionIsRefused() {
        signIn("dan@example.org")
        val login = retrofit().create(Login::class.java)
        login.refreshFCMToken(RefreshFCMToken("fcm-3")).blockingAwait()

        login.logout().blockingAwait()
        val error = runCatching { login.refreshFCMToken(RefreshFCMToken("fcm-3")).blockingAwait() }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
    }
}
