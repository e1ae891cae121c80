/*
 * Holds the token and code of a sign-in result as one Serializable value.
 */
package uk.co.lanridor.data.model.ui.auth

import java.io.Serializable

class SsoSignInResultModel(val token: String, val code: String) : Serializable
