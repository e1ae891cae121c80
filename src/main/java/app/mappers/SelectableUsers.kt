package app.mappers

import app.model.SpecialityUIM
import app.pager2.GroupMemberUiModel
import uk.co.lanridor.data.model.ui.UserModel

/** A member as the search screen lists the already added ones (add flag set). */
fun UserModel.toSelectableUser(): GroupMemberUiModel = GroupMemberUiModel(
    identity,
    "$firstName $lastName".trim(),
    status.name,
    role?.role ?: "",
    biography,
    speciality?.let { SpecialityUIM(it.id, it.group, it.speciality) },
    hospital?.name ?: "",
    true,
    null
)
