package wz

import app.pager2.GroupMemberUiModel
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.ui.UserModel

/**
 * A member picked on the search screen as the edit screens hold it: its id, its name (the display
 * name when set) and status; its role slot carries the avatar URL and its biography slot the job
 * title, as SearchResultsAdapter builds it.
 */
object GroupMemberMapper {
    @JvmStatic
    fun toUserModel(member: GroupMemberUiModel): UserModel = UserModel(
        identity = member.id,
        firstName = member.displayName ?: member.name,
        lastName = "",
        avatar = member.role.ifEmpty { null },
        speciality = null,
        role = null,
        biography = member.biography,
        notes = "",
        phoneNumber = "",
        showPhoneNumber = false,
        email = "",
        showEmail = false,
        gmcNumber = "",
        status = Availability.values().firstOrNull { it.name == member.status } ?: Availability.UNAVAILABLE,
        hospitalId = 0L,
        hospital = null,
        interests = emptyList(),
        affiliations = emptyList(),
        settings = null,
        starred = false,
        keepMeUpdated = false,
        gdprAccepted = false,
        networkId = 0L
    )
}
