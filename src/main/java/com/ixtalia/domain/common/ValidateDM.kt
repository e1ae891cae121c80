package com.ixtalia.domain.common

/**
 * Validation request Data Model
 */
data class ValidateDM (
    val authorizationCode : String,
    val fcmToken : String
)
