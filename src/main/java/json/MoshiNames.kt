// Renamed names of Moshi (com.squareup.moshi): each is the real Moshi type under the short name.
package json

typealias JsonAdapter<T> = com.squareup.moshi.JsonAdapter<T>
typealias JsonReader = com.squareup.moshi.JsonReader
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias FromJson = com.squareup.moshi.FromJson
typealias ToJson = com.squareup.moshi.ToJson
