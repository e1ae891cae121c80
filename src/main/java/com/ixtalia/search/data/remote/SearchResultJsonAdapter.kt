/*
 * Moshi adapter that reads one search result as a JSON object and maps it to the user, team, pager
 * or fallback model chosen from its key field. Writing is not supported.
 */
package com.ixtalia.search.data.remote

import com.ixtalia.search.data.model.SearchResultAM
import com.ixtalia.search.data.model.SearchResultPagerAM
import com.ixtalia.search.data.model.SearchResultTeamAM
import com.ixtalia.search.data.model.SearchResultUnknownAM
import com.ixtalia.search.data.model.SearchResultUserAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import jsonutil.mapTo
import jsonutil.readJsonObject
import jsonutil.unwrapRoot
import org.json.JSONObject

class SearchResultJsonAdapter : JsonAdapter<SearchResultAM>() {
  companion object {

    /**
     * Checks USER, then TEAM, then PAGER by substring, so a key that contains more than one of
     * these maps to the first match. A missing key makes getString throw, a null object returns
     * null, and a mapping that yields null throws IllegalArgumentException.
     */
    internal fun parseResult(json: JSONObject?): SearchResultAM? {
      if (json != null) {
        val key = json.getString("key")

        when {
          key.contains("USER") -> return mapTo(json, SearchResultUserAM::class.java)?.copy() ?: throw IllegalArgumentException()
          key.contains("TEAM") -> return mapTo(json, SearchResultTeamAM::class.java)?.copy() ?: throw IllegalArgumentException()
          key.contains("PAGER") -> return mapTo(json, SearchResultPagerAM::class.java)?.copy() ?: throw IllegalArgumentException()
          else -> return mapTo(json, SearchResultUnknownAM::class.java)?.copy() ?: throw IllegalArgumentException()
        }
      } else{
        return null
      }
    }
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: SearchResultAM?) {
    throw UnsupportedOperationException()
  }

  @FromJson
  override fun fromJson(jsonReader: JsonReader): SearchResultAM? = parseResult(jsonReader.readJsonObject().unwrapRoot())
}
