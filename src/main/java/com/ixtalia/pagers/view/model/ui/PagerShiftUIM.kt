/*
 * Immutable value pairing a shift's user with its assignment and unassignment times.
 */
package com.ixtalia.pagers.view.model.ui

import app.model.UserUIM

data class PagerShiftUIM(
    val uuid: String,
    val user: UserUIM,
    val assignedAt: String,
    val unassignedAt: Long
)
