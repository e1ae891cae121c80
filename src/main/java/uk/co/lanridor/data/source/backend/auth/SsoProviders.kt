/*
 * Holds an SSO provider name, its token and an optional code.
 */
package uk.co.lanridor.data.source.backend.auth

class SsoProviders(
	val provider: String,
	val token: String,
	val code: String?
)
