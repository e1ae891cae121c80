package mappers

import app.pager2.GroupMemberUiModel
import uk.co.lanridor.data.model.ui.UserModel

/**
 * A team member as the search screen holds it (the other way of wz.GroupMemberMapper): its id, full
 * name and status; its role slot carries the avatar URL and its biography slot the biography. A
 * current member counts as picked.
 */
object UserModelMapper {
    @JvmStatic
    fun toSearchModel(user: UserModel): GroupMemberUiModel = GroupMemberUiModel(
        id = user.identity,
        name = listOf(user.firstName, user.lastName).filter { it.isNotEmpty() }.joinToString(" "),
        status = user.status.name,
        role = user.avatar ?: "",
        biography = user.biography,
        speciality = null,
        organisation = user.hospital?.name ?: "",
        isAdd = true,
        displayName = null,
    )
}
