/*
 * Hands Moshi JSON value reading and conversion on to AlgorithmFactory.
 */
package support

import app.dispatch.AlgorithmFactory
import com.squareup.moshi.JsonReader

object JsonValues {
    fun readValue(reader: JsonReader): Any? = AlgorithmFactory.readJsonValue(reader)

    fun <T> fromValue(value: Any?, type: Class<T>): T = AlgorithmFactory.fromJsonValue(value, type)
}
