/*
 * Wraps a new FCM token in a body whose field is fcm_token.
 */
package uk.co.lanridor.data.source.backend.login

data class RefreshFCMToken(
		val fcm_token: String)
