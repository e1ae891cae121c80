package app.di3

import com.google.gson.Gson

/** The Gson the service definitions' converters are built with (GsonFactory's). */
object JsonProvider {
    fun provide(): Gson = GsonFactory.createGson()
}
