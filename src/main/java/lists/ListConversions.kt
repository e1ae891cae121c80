/*
 * Maps one page of search results with nullable fields into domain users, teams and pagers, and
 * drops results of any other kind. toResultList picks a mapper by result class. A team builds its
 * public data through toPublicData, which builds its hospital through toHospital. Missing values
 * get fixed defaults instead of being rejected.
 */
package lists

import com.ixtalia.api.common.model.HospitalAM
import com.ixtalia.api.common.model.PagerAM
import com.ixtalia.api.common.model.PublicDataAM
import com.ixtalia.api.common.model.toDM
import com.ixtalia.domain.common.PublicDataDM
import com.ixtalia.domain.common.TeamSettingsDM
import com.ixtalia.search.data.model.SearchResultPagerAM
import com.ixtalia.search.data.model.SearchResultTeamAM
import com.ixtalia.search.data.model.SearchResultUserAM
import app.model2.DomainEntity
import app.model2.HospitalDM
import app.model2.HospitalSummary
import app.model2.RoleDM
import app.model2.TeamDM
import app.model2.UserDM
import settings.NotificationSetting
import uk.co.lanridor.data.pagers.remote.toDM

/**
 * Turns the search results of one page into domain results: users, teams and pagers. Results of
 * any other kind are left out.
 */
object ListConversions {

    /**
     * mapNotNull drops the null from the else branch and keeps input order, so [user, unknown,
     * team] gives [UserDM, TeamDM]. A pager without an id gets -1.
     */
    @JvmStatic
    fun toResultList(results: List<*>): List<DomainEntity> = results.mapNotNull { result ->
        when (result) {
            is SearchResultUserAM -> toUser(result)
            is SearchResultTeamAM -> toTeam(result)
            // The pager carries its own id next to the fields PagerAM maps.
            is SearchResultPagerAM -> PagerAM(result.uuid, result.name, result.description, result.createdAt, result.shifts, result.team)
                .toDM().copy(id = result.id ?: -1)
            else -> null
        }
    }

    /**
     * Defaults differ by field: the id and hospital id fall back to 0, the network id and a role's
     * id to -1, GDPR acceptance and keep-me-updated to true, the other flags to false, and text to
     * empty.
     */
    private fun toUser(user: SearchResultUserAM): UserDM {
        // A null role becomes RoleDM's own default instead of one built from -1 and empty strings.
        val role = user.role
        return UserDM(
            id = user.id ?: 0L,
            role = if (role == null) RoleDM() else RoleDM(role.id ?: -1L, role.role.orEmpty(), role.description.orEmpty(), role.section.orEmpty()),
            email = user.email.orEmpty(),
            phone = user.phone.orEmpty(),
            status = user.status.orEmpty(),
            isBlocked = user.isBlocked ?: false,
            isStarred = user.isStarred ?: false,
            hospital = HospitalSummary(user.hospitalId ?: 0L, user.hospital.orEmpty()),
            lastName = user.lastName.orEmpty(),
            firstName = user.firstName.orEmpty(),
            networkId = user.networkId ?: -1L,
            biography = user.biography.orEmpty(),
            notes = user.notes.orEmpty(),
            hospitalId = user.hospitalId ?: 0L,
            isGDPRAccepted = user.isGDPRAccepted ?: true,
            keepMeUpdated = user.keepMeUpdated ?: true,
            speciality = user.speciality.toDM(),
            affiliations = user.affiliations.toDM(),
            gmcNumber = user.gmcNumber.orEmpty()
        )
    }

    private fun toTeam(team: SearchResultTeamAM): TeamDM {
        // A null id list counts as empty, so memberCount is 0; ids [4, 9] become "4" and "9" with
        // memberCount 2.
        val userIds = team.userIds.orEmpty()
        return TeamDM(
            id = team.id ?: 0L,
            modifiedAt = team.modifiedAt ?: 0L,
            name = team.name.orEmpty(),
            avatar = team.avatar.orEmpty(),
            mimId = team.mimId.orEmpty(),
            hasDailyReports = team.hasDailyReports ?: false,
            publicDataId = team.publicDataId.orEmpty(),
            isDiscoverable = team.isDiscoverable ?: false,
            publicData = toPublicData(team.publicData),
            // Search results carry no notification settings.
            teamSettings = TeamSettingsDM(NotificationSetting.NORMAL, NotificationSetting.NORMAL),
            userIds = userIds.map(Long::toString),
            memberCount = userIds.size,
            autoAccept = team.autoAccept ?: false
        )
    }

    /**
     * A null public data still yields a complete object that is disabled, has zero counts and
     * holds a default hospital.
     */
    private fun toPublicData(publicData: PublicDataAM?): PublicDataDM = PublicDataDM(
        keywordsInput = publicData?.keywordsInput.orEmpty(),
        tips = publicData?.tips.orEmpty(),
        isEnabled = publicData?.isEnabled ?: false,
        hospitalId = publicData?.hospitalId ?: 0L,
        hospital = toHospital(publicData?.hospital),
        resolvedIssues = publicData?.resolvedIssues ?: 0,
        averageResponseTime = publicData?.averageResponseTime ?: 0L
    )

    /**
     * A null hospital becomes id 0, not deleted, with an empty name, radius and coordinates.
     */
    private fun toHospital(hospital: HospitalAM?): HospitalDM = HospitalDM(
        id = hospital?.id ?: 0L,
        name = hospital?.name.orEmpty(),
        radius = hospital?.radius.orEmpty(),
        isDeleted = hospital?.isDeleted ?: false,
        latitude = hospital?.latitude.orEmpty(),
        longitude = hospital?.longitude.orEmpty(),
        networkId = hospital?.networkId ?: 0
    )
}
