/*
 * Declares Retrofit calls that list hospitals and a hospital's wards. Both are paged by offset and
 * limit and ordered by a sort string, and each returns a t_2 wrapping a GetListResponse.
 */
package uk.co.lanridor.data.source.backend.hospitals;

import com.ixtalia.api.common.model.ward.WardEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import uk.co.lanridor.data.model.backend.hospitals.HospitalEntity;
import uk.co.lanridor.data.source.backend.GetListResponse;

import retrofit2.http.Query;

import zp.t_2;

public interface Hospitals {
    @GET("api/v4/hospitals")
    t_2<GetListResponse<HospitalEntity>> get(
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("sort") String sort,
            @Query("search") String search,
            @Query("user_creation_token") String userCreationToken);

    /**
     * Overloads get with a leading long path id, which places the call under one hospital's wards
     * instead of the hospital list.
     */
    @GET("api/v4/hospitals/{id}/wards")
    t_2<GetListResponse<WardEntity>> get(
            @Path("id") long id,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("sort") String sort);
}
