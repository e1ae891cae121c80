package dv

import app.prefs.PreferenceStore
import okhttp3.Interceptor
import okhttp3.Response
import uk.co.lanridor.data.source.backend.Urls

/**
 * The app's OkHttp interceptors, picked by kind: 2 the auth interceptor, which sends the signed-in
 * session's access token as "Authorization: Bearer <token>" on each backend request (requests go
 * out unchanged while no one is signed in).
 */
class a_2(private val kind: Int, private val store: Any?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return when (kind) {
            2 -> {
                val token = (store as PreferenceStore).accessToken
                if (token.isNullOrEmpty()) {
                    chain.proceed(request)
                } else {
                    chain.proceed(request.newBuilder().header(Urls.HEADER_AUTHORIZATION, "Bearer $token").build())
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
