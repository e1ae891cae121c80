/*
 * Delete-avatar result variant ErrorUnknown, wrapping the throwable that caused it.
 */
package com.ixtalia.user.domain.usecases

import qo.DeleteAvatarResult

data class `DeleteAvatarUseCase$Result$ErrorUnknown`(val throwable: Throwable) : DeleteAvatarResult()
