package app.pager2

import app.model.SpecialityUIM
import java.io.Serializable

data class GroupMemberUiModel(
    val id: Long,
    val name: String,
    val status: String,
    val role: String,
    val biography: String,
    val speciality: SpecialityUIM?,
    val organisation: String,
    val isAdd: Boolean,
    val displayName: String?,
) : Serializable {
    /**
     * Prints the label GroupMemberUIM, not the class name GroupMemberUiModel, so logs show that
     * spelling.
     */
    override fun toString(): String =
        "GroupMemberUIM(id=$id, name=$name, status=$status, role=$role, biography=$biography, speciality=$speciality, organisation=$organisation, isAdd=$isAdd, displayName=$displayName)"

    /** The same member with the add/remove state of its button set to isAdd. */
    fun copyWithIsAdd(isAdd: Boolean): GroupMemberUiModel = copy(isAdd = isAdd)

    /** Whether the member was picked (added) in the selection the search screen hands back. */
    val isSelected: Boolean get() = isAdd

    companion object {
        /** The same member with the add/remove state of its button set to isAdd. */
        @JvmStatic
        fun copyWithIsAdd(member: GroupMemberUiModel, isAdd: Boolean): GroupMemberUiModel = member.copyWithIsAdd(isAdd)
    }
}
