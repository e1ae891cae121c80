package com.ixtalia.user.domain.usecases

import common.ComponentHolder

/**
 * wrapper for an error result returned by calling [LoadMembersOfATeamUseCase]
 *
 * @param [throwable] cause of the error
 */
data class `LoadMembersOfATeamUseCase$Result$ErrorUnknown`(
    val throwable: Throwable
) : ComponentHolder() {
    // the text uses the short class name
    override fun toString(): String = "ErrorUnknown(throwable=$throwable)"
}
