/*
 * Immutable value pairing an email with an fcmToken string; equality compares both fields.
 */
package com.ixtalia.domain.common

data class AuthDM(
    val email: String,
    val fcmToken: String
)
