/*
 * Result case for a failed unassign, keeping the throwable behind it.
 */
package com.ixtalia.pagers.domain.usecase.UnassignPagerUseCase.Result

import results.UnassignPagerResult

data class ErrorUnknown(val throwable: Throwable) : UnassignPagerResult()
