/*
 * Names, by its UUID, the single pager to be unassigned.
 */
package com.ixtalia.pagers.domain.usecase.UnassignPagerUseCase

data class Request(val pagerUUID: String)
