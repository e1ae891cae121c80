package app.network.converter

import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory

/** Renamed name of Retrofit's Gson converter factory: create hands on to GsonConverterFactory.create. */
object JsonConverters {
    @JvmStatic
    fun create(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)
}
