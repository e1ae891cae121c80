/*
 * Holds email, first name and surname; SsoResponseDM embeds it as ssoUser.
 */
package com.ixtalia.domain.common

data class SsoUserDM(
    val email: String,
    val firstName: String,
    val surName: String
)
