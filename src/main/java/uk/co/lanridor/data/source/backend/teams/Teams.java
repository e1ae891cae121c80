/*
 * Declares Retrofit calls for teams, their members, public team search and TelneRix advice
 * conversations. Most calls go under api/v4, while getMembers uses api/v5. Calls that return data
 * give a t_2 of an entity or a GetListResponse page. The accept, resolve and unresolve calls
 * return b_2 and address one conversation by team id and adviceId.
 */
package uk.co.lanridor.data.source.backend.teams;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import uk.co.lanridor.data.model.backend.teams.AdviceCreationEntity;
import uk.co.lanridor.data.model.backend.teams.AdviceEntity;
import uk.co.lanridor.data.model.backend.teams.TeamAndAdviceChatsEntity;
import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.backend.teams.UserPreferencesEntity;
import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.source.backend.GetListResponse;

import retrofit2.http.Query;

import zp.b_2;
import zp.t_2;

public interface Teams {
    /**
     * Lists advice conversations across teams, filtered by accepted and conversation_context. Each
     * embed entry becomes a repeated embed parameter, and isV5 is sent as the v5 query flag.
     */
    @GET("api/v4/teams/advice-conversations")
    t_2<GetListResponse<AdviceEntity>> getAdviceChats(
            @Query("accepted") boolean accepted,
            @Query("conversation_context") String conversationContext,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("sort") String sort,
            @Query("embed") List<String> embedding,
            @Query("v5") boolean isV5
    );

    /**
     * Both path ids are required: the conversation is looked up under its team, not by adviceId
     * alone.
     */
    @GET("api/v4/teams/{id}/advice-conversations/{adviceId}")
    t_2<AdviceEntity> getTelneRix(
            @Path("id") long id,
            @Path("adviceId") long adviceId,
            @Query("embed") List<String> embedding
    );

    /**
     * The MIM id is a string path segment, unlike the long ids used elsewhere in this interface.
     */
    @GET("api/v4/teams/mim/{id}")
    t_2<TeamEntity> getFromMimId(
            @Path("id") String mimId
    );

    /**
     * Pages members of one team by offset and limit, optionally filtered by a search string.
     */
    @GET("api/v5/teams/{id}/members")
    t_2<GetListResponse<UserEntity>> getMembers(
            @Path("id") long id,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("search") String search,
            @Query("embed") List<String> embedding
    );

    @GET("api/v4/teams/{id}")
    t_2<TeamEntity> get(@Path("id") long id, @Query("embed") List<String> embedding);

    /**
     * Passing null for nullableHospitalId makes Retrofit omit the hospital_id parameter, so the
     * search is not limited to one hospital.
     */
    @GET("api/v4/teams/search-for-public-teams")
    t_2<GetListResponse<TeamEntity>> getPublicTeams(
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("search") String search,
            @Query("hospital_id") Long nullableHospitalId,
            @Query("embed") List<String> embedding
    );

    @GET("api/v4/teams-with-advices-conversations")
    t_2<TeamAndAdviceChatsEntity> getTeamsAndAdviceChats();

    @POST("api/v4/teams")
    t_2<TeamEntity> post(@Body TeamEntity teamEntity);

    /**
     * Takes only the team id with no body, and returns an AdviceCreationEntity for the new
     * conversation.
     */
    @POST("api/v4/teams/{id}/advice-conversations")
    t_2<AdviceCreationEntity> startTelneRix(@Path("id") long id);

    @PUT("api/v4/teams/{id}")
    t_2<TeamEntity> put(@Path("id") long id, @Body TeamEntity teamEntity);

    /**
     * This call and the two after it share one path shape and differ only in the final segment:
     * accept, resolve or unresolve.
     */
    @PUT("api/v4/teams/{id}/advice-conversations/{adviceId}/accept")
    b_2 acceptTelneRix(@Path("id") long id, @Path("adviceId") long adviceId);

    @PUT("api/v4/teams/{id}/advice-conversations/{adviceId}/resolve")
    b_2 resolveTelneRix(@Path("id") long id, @Path("adviceId") long adviceId);

    @PUT("api/v4/teams/{id}/advice-conversations/{adviceId}/unresolve")
    b_2 unresolveTelneRix(@Path("id") long id, @Path("adviceId") long adviceId);

    /**
     * Sends the UserPreferencesEntity as the body and returns the preferences entity from the
     * response.
     */
    @PUT("api/v4/teams/{id}/notifications")
    t_2<UserPreferencesEntity> putTeamsMuteNotifications(@Path("id") long id, @Body UserPreferencesEntity userPreferencesEntity);
}
