/*
 * Result case for a completed unassign, carrying the returned pager model.
 */
package com.ixtalia.pagers.domain.usecase.UnassignPagerUseCase.Result

import app.model2.PagerDM
import results.UnassignPagerResult

data class Success(val pager: PagerDM) : UnassignPagerResult()
