/*
 * Serializable record of keywords, tips and hospital stats; Java serialization fails unless
 * HospitalDM is Serializable too.
 */
package com.ixtalia.domain.common

import app.model2.HospitalDM
import java.io.Serializable

data class PublicDataDM(
    val keywordsInput: String,
    val tips: String,
    val isEnabled: Boolean,
    val hospitalId: Long,
    val hospital: HospitalDM,
    val resolvedIssues: Int,
    val averageResponseTime: Long
) : Serializable
