/*
 * Retrofit interface for the users backend. It covers lookups of specialities, affiliations,
 * interests and roles, a user's teams, paged user lists, single users and statuses. It also covers
 * updates to a user, its settings and its status. Paths mix api/v4 and api/v5, and the three
 * overloads of get differ only by their parameters.
 */
package uk.co.lanridor.data.source.backend.users;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.backend.users.AffiliationEntity;
import uk.co.lanridor.data.model.backend.users.InterestEntity;
import uk.co.lanridor.data.model.backend.users.RoleEntity;
import uk.co.lanridor.data.model.backend.users.SettingsEntity;
import uk.co.lanridor.data.model.backend.users.SpecialityEntity;
import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.model.backend.users.UserStatus;
import uk.co.lanridor.data.model.ui.Availability;
import uk.co.lanridor.data.source.backend.GetListResponse;

import zp.b_2;
import zp.t_2;

public interface Users {

    /**
     * Unlike most calls here, the lookups of specialities, affiliations and interests send the
     * creation token in the x-user-creation-token header.
     */
    @GET("api/v5/specialities")
    t_2<List<SpecialityEntity>> getSpecialities(@Header("x-user-creation-token") String creationToken);

    @GET("api/v4/users/{id}/teams")
    t_2<GetListResponse<TeamEntity>> getTeams(@Path("id") long id, @Query("offset") int offset, @Query("limit") int limit, @Query("sort") String sort, @Query("search") String search);

    @PUT("api/v4/users/{id}")
    t_2<UserEntity> put(@Path("id") long id, @Body UserEntity userEntity, @Query("embed") List<String> embed);

    @PUT("api/v4/users/{id}/settings")
    t_2<UserEntity> putSettings(@Path("id") long id, @Body SettingsEntity settingsEntity);

    @GET("api/v5/affiliations")
    t_2<GetListResponse<AffiliationEntity>> getAffiliations(@Header("x-user-creation-token") String creationToken, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search);

    /**
     * Each element of hospitals, statuses and embed is sent as its own repeated query parameter,
     * and Retrofit leaves out any query argument that is null.
     */
    @GET("api/v4/users")
    t_2<GetListResponse<UserEntity>> get(@Query("offset") int offset, @Query("limit") int limit, @Query("sort") String sort, @Query("search") String search, @Query("hospital") List<Long> hospitals, @Query("status") List<Availability> statuses, @Query("embed") List<String> embed);

    @GET("api/v5/users/{id}")
    t_2<UserEntity> get(@Path("id") long id);

    /**
     * Fetches statuses for the given user ids, with subscribe passed through as a query flag.
     */
    @GET("api/v4/users/statuses")
    t_2<GetListResponse<UserStatus>> get(@Query("subscribe") boolean subscribe, @Query("users") List<Long> users);

    @GET("api/v4/users/roles")
    t_2<GetListResponse<RoleEntity>> getRoles();

    /**
     * Sends the status in the body and the unavailable duration as a query value, and unlike the
     * other put it gets back no user entity.
     */
    @PUT("api/v4/users/statuses")
    b_2 put(@Query("unavailable_duration") double unavailableDuration, @Body UserStatus userStatus);

    @GET("api/v5/interests")
    t_2<List<InterestEntity>> getInterests(@Header("x-user-creation-token") String creationToken);
}
