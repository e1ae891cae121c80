package com.ixtalia.user.domain.usecases

import app.model2.UserDM
import common.ComponentHolder

/**
 * wrapper for a success result returned from calling [LoadMembersOfATeamUseCase]
 */
data class `LoadMembersOfATeamUseCase$Result$Success`(
    val usersDM: List<UserDM>
) : ComponentHolder() {
    // the text uses the short class name
    override fun toString(): String = "Success(usersDM=$usersDM)"
}
