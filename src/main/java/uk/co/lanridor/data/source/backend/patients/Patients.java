/*
 * Retrofit calls that fetch, create and update a PatientEntity, with create and update sending the
 * entity as the request body.
 */
package uk.co.lanridor.data.source.backend.patients;

import com.ixtalia.api.common.model.patient.PatientEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import retrofit2.http.Query;

import zp.t_2;

public interface Patients {
    /**
     * Reads through a different path from the one post and put use. Each element of the embed list
     * becomes a repeated embed query parameter.
     */
    @GET("api/v4/patients-multiple-reassign/{id}")
    t_2<PatientEntity> get(@Path("id") long id, @Query("embed") List<String> embedding);

    @POST("api/v4/patients")
    t_2<PatientEntity> post(@Body PatientEntity patientEntity);

    @PUT("api/v4/patients/{id}")
    t_2<PatientEntity> put(@Path("id") long id, @Body PatientEntity patientEntity);
}
