/*
 * Immutable holder for a single-sign-on user's email, first name and surname.
 */
package com.ixtalia.api.common.model.auth

import androidx.annotation.Keep

@Keep
data class SsoUserEntity(
    val email: String,
    val firstname: String,
    val surname: String,
)
