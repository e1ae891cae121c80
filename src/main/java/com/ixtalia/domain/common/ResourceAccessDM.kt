/*
 * Wraps a single ReadStatus value; data class supplies equality, copy and toString.
 */
package com.ixtalia.domain.common

import app.model2.ReadStatus

data class ResourceAccessDM(
    val accessDMType: ReadStatus
)
