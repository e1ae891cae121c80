/*
 * Shift record where assignedAt is a String while unassignedAt is a Long.
 */
package com.ixtalia.domain.common

import app.model2.UserDM

data class PagerShiftDM(
    val uuid: String,
    val user: UserDM,
    val assignedAt: String,
    val unassignedAt: Long
)
