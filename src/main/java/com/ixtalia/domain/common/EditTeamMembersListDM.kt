/*
 * Holds member ids as a Set, so duplicate ids collapse to a single entry.
 */
package com.ixtalia.domain.common

data class EditTeamMembersListDM(
    val memberIds: Set<Long>
)
