/*
 * Reads a paged search response. The result set is parsed by the extension in
 * SearchResultsJsonAdapter, and the page number is taken from the next link. It is an empty string
 * when there is no link or no page number.
 */
package com.ixtalia.search.data.remote

import com.ixtalia.search.data.model.SearchResultAMWrapper
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.net.URLDecoder
import jsonutil.readJsonObject

class SearchResultWrapperJsonAdapter : JsonAdapter<SearchResultAMWrapper>() {
  @ToJson
  override fun toJson(writer: JsonWriter, value: SearchResultAMWrapper?) {
    throw UnsupportedOperationException()
  }

  @FromJson
  override fun fromJson(jsonReader: JsonReader): SearchResultAMWrapper? {
    val searchResults = SearchResultsJsonAdapter()
    val json = jsonReader.readJsonObject()
    val decodedUrl: String
    val nextPreviousPageNumber: String


    val searchResult = with(searchResults) { json.fromJson() }
    val links = if (json.has("links") && !json.isNull("links")) { json.getJSONObject("links") } else { null }


    if(links != null){
      if (links.has("next") && !links.isNull("next")) {
        // Decoding first turns a percent-encoded page%5Bnumber%5D= into page[number]=, so the
        // plain text search below can find it.
        decodedUrl = URLDecoder.decode(links.getString("next"), "UTF-8")
        if (decodedUrl.contains("page[number]=")) {
          // For a decoded next link ending in ?page[number]=3&q=x, this keeps page[number]=3&q=x,
          // and the branch below cuts out 3. With no & after it, the branch keeps the rest of the
          // string.
          val pageNumberString = decodedUrl.substring(decodedUrl.indexOf("page[number]="), decodedUrl.length)

          // 13 is the length of the "page[number]=" prefix
          nextPreviousPageNumber = if (pageNumberString.contains("&")) {
            pageNumberString.substring(13, pageNumberString.indexOf('&'))
          } else {
            pageNumberString.substring(13, pageNumberString.length)
          }
        } else{ nextPreviousPageNumber = "" }
      }else{ nextPreviousPageNumber = "" }
    } else{
      nextPreviousPageNumber = ""
    }

    return SearchResultAMWrapper(searchResult, nextPreviousPageNumber)
  }
}
