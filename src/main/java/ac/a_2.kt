package ac

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The network module's debugging interceptors, picked by kind: 2 logs each call's headers and body
 * (OkHttp's logging interceptor); 0, the HTTP inspector's place, hands the call on unchanged.
 */
class a_2(private val kind: Int) : Interceptor {

    private val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

    override fun intercept(chain: Interceptor.Chain): Response = when (kind) {
        2 -> logging.intercept(chain)
        else -> chain.proceed(chain.request())
    }
}
