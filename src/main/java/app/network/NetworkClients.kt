package app.network

import app.di3.GsonFactory
import http.CallAdapterFactory
import io.reactivex.schedulers.Schedulers
import k20.q0_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ExecutorService

/**
 * The network module's shared pieces: one base OkHttp client (every client is built from its
 * builder, so they share its connection pool and dispatcher), the dispatcher's executor, and the
 * Retrofit services are made over a client and a base URL.
 */
object NetworkClients {

    val baseClient: OkHttpClient = OkHttpClient()

    val executor: ExecutorService get() = baseClient.dispatcher.executorService

    /** A Retrofit over client at baseUrl, with plain bodies (a gateway's text answer) as Strings, the app's Gson and its RxJava call adapters (calls subscribe on io). */
    fun build(client: OkHttpClient, baseUrl: String): q0_2 = q0_2(
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(CallAdapterFactory(0, Schedulers.io()))
            .addConverterFactory(http.BasicConverterFactory(0))
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.createGson()))
            .build()
    )
}
