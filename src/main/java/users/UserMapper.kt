/*
 * Turns the backend's nullable user into a non-null domain user in one pass; speciality and
 * affiliations are converted by their own toDM extensions.
 */
package users

import com.ixtalia.api.common.model.UserAM
import com.ixtalia.api.common.model.toDM
import app.model2.HospitalSummary
import app.model2.RoleDM
import app.model2.UserDM

/**
 * Maps the user returned by the backend to the domain user. Absent values take the UserDM
 * defaults; the hospital summary is built from the hospital id and name.
 */
object UserMapper {

    @JvmStatic
    fun toDomain(user: UserAM): UserDM {
        // Read once into a local so that the null check below smart-casts for the nested role
        // fields.
        val role = user.role
        // Fallbacks differ by field: a missing user id or hospital id becomes 0, a missing role id
        // or network id becomes -1, isBlocked and isStarred become false, isGDPRAccepted and
        // keepMeUpdated become true, and strings become empty. For example, hospitalId null with
        // hospital "X" gives HospitalSummary(0, "X") and hospitalId 0.
        return UserDM(
            id = user.id ?: 0L,
            role = if (role == null) RoleDM() else RoleDM(
                id = role.id ?: -1L,
                role = role.role.orEmpty(),
                description = role.description.orEmpty(),
                section = role.section.orEmpty()
            ),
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
}
