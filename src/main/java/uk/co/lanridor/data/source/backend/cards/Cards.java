/*
 * Declares the backend's card calls as a Retrofit interface: create, read, list, update and delete
 * cards, list who a card can be assigned to, reassign a card, and report that a card was shared
 * with a user, team or advice conversation. Paths sit under cards-multiple-reassign, mostly on v4,
 * with the assignee list on v5.
 */
package uk.co.lanridor.data.source.backend.cards;

import com.ixtalia.api.common.model.card.CardEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Response;

import uk.co.lanridor.data.model.backend.cards.ReassignCardEntity;
import uk.co.lanridor.data.model.backend.cards.ReassignCardResultEntity;
import uk.co.lanridor.data.model.backend.cards.ResourceAccessEntity;
import uk.co.lanridor.data.model.backend.users.PatientAssigneesEntity;
import uk.co.lanridor.data.source.backend.GetListResponse;

import io.reactivex.Completable;
import io.reactivex.Single;
import zp.b_2;

public interface Cards {
	/**
	 * The assignee key and id go as query parameters, not in the body. with_empty_task is a boxed
	 * Boolean, and Retrofit leaves out a query parameter whose value is null.
	 */
	@POST("api/v4/cards-multiple-reassign")
	Single<CardEntity> createCard(
			@Body CardEntity requestEntity,
			@Query("assignee") String key,
			@Query("assignee_id") long id,
			@Query("with_empty_task") Boolean withTask
	);

	@DELETE("api/v4/cards-multiple-reassign/{cardId}")
	Single<CardEntity> deleteCard(@Path("cardId") long cardId);

	@GET("api/v4/cards-multiple-reassign/{cardId}")
	Single<CardEntity> getCard(@Path("cardId") long cardId, @Query("embed") List<String> embed);

	/**
	 * Paged listing: offset and limit pick the window. A null assigneeId drops the assignee_id
	 * filter, and Retrofit repeats embed once for each list element.
	 */
	@GET("api/v4/cards-multiple-reassign")
	Single<GetListResponse<CardEntity>> getCards(
			@Query("offset") int offset,
			@Query("limit") int limit,
			@Query("sort") String sort,
			@Query("embed") List<String> embed,
			@Query("assignee") String assigneeKey,
			@Query("assignee_id") Long assigneeId
	);

	@PUT("api/v4/cards-multiple-reassign/{cardId}")
	Single<CardEntity> putCard(@Path("cardId") long cardId, @Body CardEntity cardEntity);

	@GET("api/v5/cards-multiple-reassign/assignee-list")
	Single<PatientAssigneesEntity> getAssignees(
			@Query("card_id") long cardId,
			@Query("offset") int offset,
			@Query("limit") int limit,
			@Query("search") String search,
			@Query("add_selected") boolean addSelected
	);

	/**
	 * The result is wrapped in Response so callers can read the HTTP status and headers as well as
	 * the parsed body.
	 */
	@PUT("api/v4/cards-multiple-reassign/{cardId}/reassign")
	Single<Response<ReassignCardResultEntity>> reassignCard(
			@Path("cardId") long cardId,
			@Body ReassignCardEntity entity
	);

	@POST("api/v4/cards-multiple-reassign/{cardId}/share/users/{user_id}")
	b_2 notifyCardSharedToUser(
			@Path("cardId") long cardId,
			@Path("user_id") long userId,
			@Body ResourceAccessEntity resource
	);

	@POST("api/v4/cards-multiple-reassign/{cardId}/share/teams/{team_id}")
	b_2 notifyCardSharedToTeam(
			@Path("cardId") long cardId,
			@Path("team_id") long teamId,
			@Body ResourceAccessEntity resource
	);

	@POST("api/v4/cards-multiple-reassign/{cardId}/share/advice-conversation/{adviceId}")
	b_2 notifyCardSharedToTelneRix(
			@Path("cardId") long cardId,
			@Path("adviceId") long adviceId,
			@Body ResourceAccessEntity resource
	);
}
