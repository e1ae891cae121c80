/*
 * Moshi adapter that turns a JSON object into a set of search results, passing each item
 * JsonSetMapper yields to SearchResultJsonAdapter.parseResult. Writing is not supported.
 */
package com.ixtalia.search.data.remote

import androidx.annotation.Keep
import com.ixtalia.search.data.model.SearchResultAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import jsonutil.readJsonObject
import mapping.JsonSetMapper
import org.json.JSONObject

@Keep
class SearchResultsJsonAdapter : JsonAdapter<Set<SearchResultAM>>() {
  @ToJson
  override fun toJson(writer: JsonWriter, value: Set<SearchResultAM>?) {
    throw UnsupportedOperationException()
  }

  @FromJson
  override fun fromJson(jsonReader: JsonReader): Set<SearchResultAM> = jsonReader.readJsonObject().fromJson()

  /**
   * This extension is public so SearchResultWrapperJsonAdapter can parse the results of an object
   * it has already read.
   */
  fun JSONObject.fromJson(): Set<SearchResultAM> = JsonSetMapper.toSet(this) { SearchResultJsonAdapter.parseResult(it) }
}
