package uk.co.lanridor.data.source.backend.users;

import java.util.List;

import p20.a_2;
import p20.f_2;
import p20.i_2;
import p20.p_2;
import p20.s_2;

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

/**
 * Paths mix api/v4 and api/v5, so moving a call to another version changes which backend route it
 * hits.
 */
public interface Users {

    /**
     * Specialities, affiliations and interests take the creation token as a header rather than a
     * user id.
     */
    @f_2("api/v5/specialities")
    t_2<List<SpecialityEntity>> getSpecialities(@i_2("x-user-creation-token") String creationToken);

    @f_2("api/v4/users/{id}/teams")
    t_2<GetListResponse<TeamEntity>> getTeams(@s_2("id") long id, @p20.t_2("offset") int offset, @p20.t_2("limit") int limit, @p20.t_2("sort") String sort, @p20.t_2("search") String search);

    /**
     * Each embed name goes out under the query key "embed".
     */
    @p_2("api/v4/users/{id}")
    t_2<UserEntity> put(@s_2("id") long id, @a_2 UserEntity userEntity, @p20.t_2("embed") List<String> embed);

    @p_2("api/v4/users/{id}/settings")
    t_2<UserEntity> putSettings(@s_2("id") long id, @a_2 SettingsEntity settingsEntity);

    /**
     * Unlike getTeams and the list get, this takes limit before offset; both are ints, so swapped
     * arguments still compile.
     */
    @f_2("api/v5/affiliations")
    t_2<GetListResponse<AffiliationEntity>> getAffiliations(@i_2("x-user-creation-token") String creationToken, @p20.t_2("limit") int limit, @p20.t_2("offset") int offset, @p20.t_2("search") String search);

    @f_2("api/v4/users")
    t_2<GetListResponse<UserEntity>> get(@p20.t_2("offset") int offset, @p20.t_2("limit") int limit, @p20.t_2("sort") String sort, @p20.t_2("search") String search, @p20.t_2("hospital") List<Long> hospitals, @p20.t_2("status") List<Availability> statuses, @p20.t_2("embed") List<String> embed);

    /**
     * Three overloads share the name get, so the argument types alone pick the endpoint; this
     * single-user lookup uses v5 while the others use v4.
     */
    @f_2("api/v5/users/{id}")
    t_2<UserEntity> get(@s_2("id") long id);

    @f_2("api/v4/users/statuses")
    t_2<GetListResponse<UserStatus>> get(@p20.t_2("subscribe") boolean subscribe, @p20.t_2("users") List<Long> users);

    @f_2("api/v4/users/roles")
    t_2<GetListResponse<RoleEntity>> getRoles();

    /**
     * The unavailable duration is a double query value sent next to the status body.
     */
    @p_2("api/v4/users/statuses")
    b_2 put(@p20.t_2("unavailable_duration") double unavailableDuration, @a_2 UserStatus userStatus);

    @f_2("api/v5/interests")
    t_2<List<InterestEntity>> getInterests(@i_2("x-user-creation-token") String creationToken);
}
