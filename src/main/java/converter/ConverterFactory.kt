package converter

import com.google.gson.Gson
import com.squareup.moshi.Moshi
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** Retrofit's JSON converters under the app's name: Gson's or Moshi's, by the mapper given. */
object ConverterFactory {

    @JvmStatic
    fun create(gson: Gson): Converter.Factory = GsonConverterFactory.create(gson)

    @JvmStatic
    fun create(moshi: Moshi): Converter.Factory = MoshiConverterFactory.create(moshi)
}
