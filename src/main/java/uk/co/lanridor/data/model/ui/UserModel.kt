/*
 * Converts a backend user entity into a serializable UI user model and formats its display name.
 * from() maps a nullable entity field by field. Missing text becomes an empty string, missing
 * lists become empty lists and nullable flags become false, so callers rarely meet nulls. The var
 * fields can be edited after mapping, and displayName reads them at call time.
 */
package uk.co.lanridor.data.model.ui

import com.ixtalia.domain.common.BaseModel
import com.ixtalia.utils.common.Formatter
import java.io.Serializable
import resources.StringProvider
import app.settings.DisplayNameSettings
import uk.co.lanridor.data.model.backend.users.AffiliationEntity
import uk.co.lanridor.data.model.backend.users.InterestEntity
import uk.co.lanridor.data.model.backend.users.UserEntity

/**
 * enabled and checked are never filled by from(), so mapped users start enabled and unchecked, and
 * both flags count in data-class equality and copy.
 */
data class UserModel(
    var identity: Long,
    var firstName: String,
    var lastName: String,
    var avatar: String?,
    var speciality: SpecialityModel?,
    var role: RoleModel?,
    var biography: String,
    var notes: String,
    var phoneNumber: String,
    var showPhoneNumber: Boolean,
    val email: String,
    var showEmail: Boolean,
    var gmcNumber: String,
    var status: Availability,
    var hospitalId: Long,
    val hospital: HospitalModel?,
    var interests: List<InterestModel>,
    var affiliations: List<AffiliationModel>,
    val settings: SettingsModel?,
    val starred: Boolean,
    val keepMeUpdated: Boolean,
    val gdprAccepted: Boolean,
    val networkId: Long,
    var enabled: Boolean = true,
    var checked: Boolean = false
) : BaseModel(), Serializable {

    /**
     * Recomputed on every read, so it reflects later edits to firstName or lastName.
     */
    val displayName: String get() = Formatter.formatName(firstName, lastName)

    /**
     * The speciality name is passed only when a speciality is present; otherwise null goes to the
     * formatter.
     */
    fun displayName(settings: DisplayNameSettings, resourceProvider: StringProvider): String {
        return Formatter.formatName(
            firstName,
            lastName,
            speciality?.speciality,
            settings,
            resourceProvider
        )
    }

    companion object {

        const val UNKNOWN_USER_ID = -1L

        @JvmStatic
        fun from(entity: UserEntity?): UserModel? {
            // A null entity yields null rather than a placeholder user.
            return entity?.let {
                // hospital is always built, with an empty name when the entity has none. Interests
                // use mapNotNull, so entries that InterestModel.from maps to null are dropped,
                // while every affiliation is kept.
                UserModel(
                    identity = with(it) { id },
                    firstName = with(it) { firstName },
                    lastName = with(it) { lastName },
                    avatar = with(it) { avatar },
                    speciality = with(it) { SpecialityModel.from(speciality) },
                    role = with(it) { RoleModel.from(role) },
                    biography = with(it) { biography ?: "" },
                    notes = with(it) { notes ?: "" },
                    phoneNumber = with(it) { phone ?: "" },
                    showPhoneNumber = with(it) { showPhoneNumber },
                    email = with(it) { email },
                    showEmail = with(it) { showEmail },
                    gmcNumber = with(it) { gmcNumber ?: "" },
                    status = with(it) { status },
                    hospitalId = with(it) { hospitalId },
                    hospital = with(it) { HospitalModel(hospitalId, hospital ?: "") },
                    interests = with(it) { interests?.mapNotNull { InterestModel.from(it) } } ?: emptyList(),
                    affiliations = with(it) { affiliations?.map { AffiliationModel.from(it) } } ?: emptyList(),
                    settings = with(it) { SettingsModel.from(settings) },
                    starred = with(it) { starred },
                    keepMeUpdated = with(it) { keepMeUpdated ?: false },
                    gdprAccepted = with(it) { gdprAccepted ?: false },
                    networkId = with(it) { networkId }
                )
            }
        }
    }
}
