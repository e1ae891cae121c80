/*
 * Drives the stub backend over plain HTTP and builds the app's own client stacks against it, so
 * tests can set up users and data without going through screens. Sign-up runs three requests in
 * order, each feeding the next: ask for a code, validate the code the backend issued for that
 * email, then create the user with the creation token this yields. get and post both go through
 * call, which sends one blocking request and hands back the reply as a JSONObject. retrofit, api
 * and keepSession derive clients from the one shared OkHttpClient, each adding its own auth
 * interceptor. api and keepSession need a session that already holds a token, which appSession
 * provides.
 */
package com.ixtalia

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import http.CallAdapterFactory
import k20.q0_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.StubBackend
import android.content.Context
import com.google.gson.GsonBuilder
import com.ixtalia.preferences.Preferences
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.gson.GsonConverterFactory
import scheduling.SchedulerProvider
import session.SessionManager2
import uk.co.lanridor.data.model.backend.common.Assignable
import uk.co.lanridor.data.model.backend.teams.GroupChatEntity
import uk.co.lanridor.data.source.backend.auth.Auth
import uk.co.lanridor.data.source.backend.common.AssignableDeserializer
import uk.co.lanridor.data.source.backend.common.GroupChatDeserializer
import uk.co.lanridor.usecase.auth.GetRefreshTokenUseCase
import uk.co.lanridor.usecase.auth.RefreshAccessTokenUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.mim.ChatAuthenticateUseCase
import uk.co.lanridor.usecase.mim.ChatConnectUseCase
import uk.co.lanridor.usecase.mim.ChatDisconnectUseCase

/** Test helper: users signed up on the stub backend the way the app does, and Retrofit for each. */
class StubBackendSession(val backend: StubBackend) {

    /**
     * Shared by every raw call here; retrofit and api derive clients from it with newBuilder,
     * which leaves this client without their interceptors, so raw calls carry only the headers
     * call sets.
     */
    private val http = OkHttpClient()

    /** Code, validate, create: gives the new user's access token. */
    fun signUp(email: String, firstName: String): String {
        // The reply is discarded; this step only has to happen before the code for this email is
        // read back in the next line.
        post(null, "api/v4/auth", """{"email":"$email"}""")
        // Validating the code gives a user_creation_token, not yet a session, so the next step
        // still has to create the user.
        val creation = post(null, "api/v4/auth/validate", """{"authorization_code":"${backend.authorizationCode(email)}"}""")
        // Creation is authorised by that token in its own header rather than a bearer token, hence
        // the null token; last name and hospital are the same for every user made here, so a
        // holder's full name reads as the first name followed by Tester.
        val session = post(
            null, "api/v5/users", """{"first_name":"$firstName","last_name":"Tester","hospital_id":1}""",
            "x-user-creation-token" to creation.getString("user_creation_token")
        )
        return session.getString("access_token")
    }

    /**
     * No body means call builds a GET.
     */
    fun get(token: String, path: String): JSONObject = call(token, path, null)

    fun post(token: String?, path: String, body: String, header: Pair<String, String>? = null): JSONObject =
        call(token, path, body, header)

    /**
     * The URL is the base URL with path appended. A non-null body makes the request a JSON POST, a
     * non-null token adds a bearer Authorization header, and the extra pair, if given, is set
     * last.
     */
    private fun call(token: String?, path: String, body: String?, header: Pair<String, String>? = null): JSONObject {
        val request = Request.Builder().url(backend.baseUrl() + path)
            .apply { body?.let { post(it.toRequestBody("application/json".toMediaType())) } }
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .apply { header?.let { header(it.first, it.second) } }
            .build()
        // Runs synchronously and closes the response through use. An empty body becomes "{}" so
        // callers always get an object. The status code is not inspected: whatever body comes back
        // is parsed.
        return http.newCall(request).execute().use { JSONObject(it.body!!.string().ifEmpty { "{}" }) }
    }

    /** Retrofit as the app builds it for the backend: the user's token, Moshi, the app's call adapters. */
    fun retrofit(token: String, vararg adapters: Any): q0_2 {
        // The given adapters are added before KotlinJsonAdapterFactory, so Moshi tries them first
        // and uses reflection only for types they do not handle.
        val moshi = Moshi.Builder().apply { adapters.forEach { add(it) } }.add(KotlinJsonAdapterFactory()).build()
        // The interceptor sets Authorization on every request to this user's bearer token,
        // replacing any value of that header the call already carries.
        val authorised = http.newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        return q0_2(
            Retrofit.Builder().baseUrl(backend.baseUrl()).client(authorised)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(CallAdapterFactory(1, null))
                .build()
        )
    }

    /** The app's session holding the user's access token, valid for another hour. */
    fun appSession(token: String): SessionManager2 =
        SessionManager2(RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)).apply {
            setAccessToken(token)
            // One hour is 60 × 60 × 1000 = 3,600,000 ms, added to the current wall-clock time in
            // epoch milliseconds.
            setExpiresAt(System.currentTimeMillis() + 3_600_000)
        }

    /** A backend interface as BackendRepository builds it (Gson, its deserializers), signed by the app's auth interceptor. */
    fun <T> api(session: SessionManager2, type: Class<T>): T = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(http.newBuilder().addInterceptor(dv.a_2(2, session)).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .registerTypeAdapter(Assignable::class.java, AssignableDeserializer())
            .registerTypeAdapter(GroupChatEntity::class.java, GroupChatDeserializer())
            .create()))
        .addCallAdapterFactory(CallAdapterFactory(1, null))
        .build().create(type)

    /** The app's KeepSessionUseCase over that session (its token is fresh, so no chat step runs). */
    fun keepSession(session: SessionManager2): KeepSessionUseCase {
        // Auth is created through api, so its requests pass through the same session-backed
        // interceptor as any other api interface.
        val auth = api(session, Auth::class.java)
        // The three chat use cases are built with null; Preferences and the scheduler come from
        // the app's shared objects, and the same session is passed to the refresh use cases and to
        // KeepSessionUseCase itself.
        return KeepSessionUseCase(
            GetRefreshTokenUseCase(auth, session), RefreshAccessTokenUseCase(auth, session, null), Preferences,
            ChatDisconnectUseCase(null), ChatConnectUseCase(null), ChatAuthenticateUseCase(null),
            SchedulerProvider.getInstance(), session
        )
    }
}
