/*
 * Backend form of a user that Gson reads and writes under snake_case keys and that also serves as
 * an Assignable. Its from method turns a UI UserModel into this form. It hands the nested
 * speciality, role, interests, affiliations and settings to each type's own from method, so the
 * whole tree converts in one call.
 */
package uk.co.lanridor.data.model.backend.users

import com.google.gson.annotations.SerializedName
import uk.co.lanridor.data.model.backend.common.Assignable
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.ui.UserModel

data class UserEntity(
    @SerializedName("id") val id: Long,
    @SerializedName("email") val email: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("speciality") val speciality: SpecialityEntity?,
    @SerializedName("biography") val biography: String?,
    @SerializedName("notes") val notes: String?,
    @SerializedName("role") val role: RoleEntity?,
    @SerializedName("hospital_id") val hospitalId: Long,
    @SerializedName("phone") val phone: String?,
    @SerializedName("gmc_number") val gmcNumber: String?,
    @SerializedName("status") val status: Availability,
    @SerializedName("hospital") val hospital: String?,
    @SerializedName("interests") val interests: List<InterestEntity>?,
    @SerializedName("affiliations") val affiliations: List<AffiliationEntity>?,
    @SerializedName("settings") val settings: SettingsEntity?,
    @SerializedName("starred") val starred: Boolean,
    @SerializedName("keep_me_updated") val keepMeUpdated: Boolean?,
    @SerializedName("gdpr_accepted") val gdprAccepted: Boolean?,
    @SerializedName("network_id") val networkId: Long,
    @SerializedName("show_email") val showEmail: Boolean,
    @SerializedName("show_phone") val showPhoneNumber: Boolean
) : Assignable {
    companion object {
        @JvmStatic
        fun from(userModel: UserModel?): UserEntity? {
            // A null model gives null, like the nested converters.
            userModel ?: return null

            // with makes the model the receiver, so the arguments below read its properties
            // unqualified. They are positional and must stay in constructor order: for example,
            // identity feeds id and phoneNumber feeds phone.
            return with(userModel) {
                // hospital is always null on this path. Both lists are never null here because
                // they are mapped from the model. mapNotNull drops any interest whose converter
                // returns null, while affiliations keep one entry per model item.
                UserEntity(
                    identity,
                    email,
                    firstName,
                    lastName,
                    avatar,
                    SpecialityEntity.from(speciality),
                    biography,
                    notes,
                    RoleEntity.from(role),
                    hospitalId,
                    phoneNumber,
                    gmcNumber,
                    status,
                    null,
                    interests.mapNotNull { InterestEntity.from(it) },
                    affiliations.map { AffiliationEntity.from(it) },
                    SettingsEntity.from(settings),
                    starred,
                    keepMeUpdated,
                    gdprAccepted,
                    networkId,
                    showEmail,
                    showPhoneNumber
                )
            }
        }
    }
}
