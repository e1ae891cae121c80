/*
 * SSO reply with nullable tokens and expiry, a user_exists flag, and the provider user read from
 * the JSON key sso.
 */
package uk.co.lanridor.data.source.backend.login

import com.google.gson.annotations.SerializedName
import com.ixtalia.api.common.model.auth.SsoUserEntity

data class SsoResponse(val user_creation_token: String? = null, val user_exists: Boolean, val access_token: String? = null, val expires_at: Long? = null, val refresh_token: String? = null, @SerializedName("sso") val sso_user: SsoUserEntity?)
