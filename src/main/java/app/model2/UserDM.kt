/*
 * Holds a user's profile in a mostly mutable data class where every constructor parameter has a
 * default, so UserDM() builds an empty placeholder with id 0 and networkId -1.
 */
package app.model2

data class UserDM(
    override val id: Long = 0L,
    var role: RoleDM = RoleDM(),
    var email: String = "",
    var phone: String = "",
    val status: String = "",
    val isBlocked: Boolean = false,
    val isStarred: Boolean = false,
    var hospital: HospitalSummary = HospitalSummary(),
    var lastName: String = "",
    var firstName: String = "",
    val networkId: Long = -1,
    var biography: String = "",
    var notes: String = "",
    var hospitalId: Long = 0L,
    var isGDPRAccepted: Boolean = true,
    var keepMeUpdated: Boolean = true,
    var speciality: SpecialityDM = SpecialityDM(),
    var affiliations: List<AffiliationDM> = emptyList(),
    var gmcNumber: String = "",
    var interests: List<InterestDM>? = emptyList(),
    val showEmail: Boolean? = null,
    val showPhoneNumber: Boolean? = null
) : DomainEntity() {
    /** The profile picture, when the user has one. */
    var avatar: com.ixtalia.domain.common.AvatarDM? = null

    /**
     * Like avatar, jobTitle sits outside the constructor, so equals, hashCode and toString ignore
     * it and copy() resets it to an empty string.
     */
    var jobTitle: String = ""
}
