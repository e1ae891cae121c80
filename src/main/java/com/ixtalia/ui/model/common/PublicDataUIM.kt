/*
 * UI model for public data, where the hospital appears both as hospitalId and as a full
 * HospitalUIM.
 */
package com.ixtalia.ui.model.common

import app.model.HospitalUIM

data class PublicDataUIM(
    val keywordsInput: String,
    val tips: String,
    val isEnabled: Boolean,
    val hospitalId: Long,
    val hospital: HospitalUIM,
    val resolvedIssues: Int,
    val averageResponseTime: Long,
)
