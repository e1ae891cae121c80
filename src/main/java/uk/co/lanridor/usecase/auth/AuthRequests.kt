package uk.co.lanridor.usecase.auth

/** A single sign-on authorize request: the code and where its result goes. */
class SsoAuthorizeRequest(@JvmField val code: String?, @JvmField val callback: Any?)

/** A user validation request: the authorization code, the token and where its result goes. */
class ValidateUserRequest(@JvmField val authorizationCode: String?, @JvmField val firebaseToken: String?, @JvmField val callback: Any?)
