/*
 * Declares the Retrofit endpoints used by search: a paged GET on the filters endpoint that returns
 * a Call, and a POST that assigns the pager whose id fills the path and returns a t_2.
 */
package com.ixtalia.search.data.remote

import com.ixtalia.api.common.model.PagerAM
import com.ixtalia.search.data.model.SearchResultAMWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import zp.t_2

interface SearchApi {

    @GET("/api/v5/filters")
    fun searchFilters(@Query("q") query: String?, @Query(value = "include", encoded = true) includeFilters: String, @Query("outside-organisation") isOutsideOrganisation: Boolean, @Query("page[number]") pageNumber: Int, ): Call<SearchResultAMWrapper>

    @POST("/api/v4/pagers/{pager-uuid}/assign")
    fun assignPager(@Path("pager-uuid") pagerUUID: String): t_2<PagerAM>

}
