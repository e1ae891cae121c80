package app.search.mapper

import app.model.SpecialityUIM
import app.model2.DomainEntity
import app.model2.TeamDM
import app.model2.UserDM
import search.model.SearchResultTeamUIM
import search.model.SearchResultUIM
import search.model.SearchResultUserUIM

/** Turns the search domain results into the rows the search lists show. */
object SearchResultMapper {

    /** A result of a kind the lists have no row for; only its id is kept. */
    data class SearchResultUnknownUIM(val id: Long) : SearchResultUIM()

    @JvmStatic
    fun toUserResult(user: UserDM): SearchResultUserUIM {
        val speciality = user.speciality
        return SearchResultUserUIM(
            user.id,
            "${user.firstName} ${user.lastName}".trim(),
            user.status,
            user.role.role,
            user.biography,
            SpecialityUIM(speciality.id, speciality.group, speciality.speciality),
            user.hospital.name,
            user.firstName,
            user.lastName
        )
    }

    @JvmStatic
    fun toTeamResult(team: TeamDM): SearchResultTeamUIM {
        val publicData = team.publicData
        return SearchResultTeamUIM(
            team.id,
            team.name,
            team.mimId,
            team.memberCount,
            (team.userIds ?: emptyList()).mapNotNull { it.toLongOrNull() }.toLongArray(),
            team.isDiscoverable,
            // Advice teams are the ones whose public data is enabled; forums are the other
            // discoverable teams (the forum screen creates them discoverable).
            publicData.isEnabled,
            team.isDiscoverable && !publicData.isEnabled,
            publicData.hospital.name,
            publicData
        )
    }

    @JvmStatic
    fun toGenericResult(entity: DomainEntity): SearchResultUIM = SearchResultUnknownUIM(entity.id)
}
