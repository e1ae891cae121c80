/*
 * Outcome types for updating team settings; success carries a TeamSettingsDM and failure wraps a
 * throwable.
 */
package com.ixtalia.team.domain.usecase

import com.ixtalia.domain.common.TeamSettingsDM

internal class UpdateTeamSettingsUseCase {
    sealed class Result {
        data class Success(val teamSettingsDM: TeamSettingsDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
