/*
 * User record that nests full RoleRM, HospitalRM and SpecialityRM values rather than their ids;
 * affiliations is a star-projected list, so its element type is not fixed here.
 */
package cache

data class UserRM(
    val id: Long,
    val role: RoleRM,
    val email: String,
    val phone: String,
    val status: String,
    val isBlocked: Boolean,
    val isStarred: Boolean,
    val hospital: HospitalRM,
    val lastName: String,
    val firstName: String,
    val networkId: Long,
    val biography: String,
    val notes: String,
    val isGDPRAccepted: Boolean,
    val keepMeUpdated: Boolean,
    val speciality: SpecialityRM,
    val affiliations: List<*>,
    val gmcNumber: String,
    val storedTimestamp: Long,
)
