package clock

/** Another name of the single sign-on authorizer (app.sso.SsoAuthorizer), as the module registers it. */
typealias TimeProvider = app.sso.SsoAuthorizer
