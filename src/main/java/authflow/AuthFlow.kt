package authflow

/** The single sign-on flow: where it redirects and the state it checks the answer against. */
class AuthFlow(@JvmField val redirectUri: String, @JvmField val state: String)
