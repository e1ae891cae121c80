package com.ixtalia.search.data.remote

import com.ixtalia.search.data.model.SearchResultAMWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Retrofit callback of a search page request: a response goes to onSuccess with its body
 * (null for an error status), a failed call to onError with its message.
 */
class SearchCallback(
    val kind: Int,
    val onError: (Any?) -> Any?,
    val onSuccess: (Any?) -> Any?,
) : Callback<SearchResultAMWrapper> {

    override fun onResponse(call: Call<SearchResultAMWrapper>, response: Response<SearchResultAMWrapper>) {
        onSuccess(response.body())
    }

    override fun onFailure(call: Call<SearchResultAMWrapper>, t: Throwable) {
        onError(t.message ?: "Unknown error")
    }
}
