/*
 * Pairs the device FCM token with SsoProviders details in one request body.
 */
package uk.co.lanridor.data.source.backend.auth

data class SsoRequest(
	val fcm_token: String,
	val sso: SsoProviders
)
