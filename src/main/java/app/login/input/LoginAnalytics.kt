package app.login.input

import app.analytics.AnalyticsEvents

/** Records a sign-in attempt with an email domain the service does not accept. */
fun AnalyticsEvents.logInvalidDomain(domain: String) = logValueEvent("login_invalid_domain", "Invalid Domain in Login", domain)
