package serialization

import app.service.ServiceLocator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/** Hands out JSON converters from the app's shared Moshi (ServiceLocator's service). */
class JsonProvider private constructor(private val moshi: Moshi) {

    fun <T> converterFor(type: Class<T>, qualifiers: Set<Annotation>): JsonAdapter<T> = moshi.adapter(type, qualifiers)

    companion object {
        @JvmStatic
        fun get(): JsonProvider = JsonProvider(ServiceLocator.getService())
    }
}
